/*
 * Starts an activity of the given class, passing a "dataSign" string extra, but only after
 * checking for storage read and write permissions. If the check passes, it opens at once.
 * Otherwise it shows a full-screen dialog whose confirm button starts the runtime permission
 * request, and the activity opens only after that request is granted. The host activity and one
 * PermissionHelper built from it are kept for the helper's lifetime.
 */
package com.alnoren.meta.module.home_n;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.utils.PermissionHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.DialogPermissionBinding;

public class DetailOpenHelper {

    private Activity mActivity;
    private PermissionHelper mPermissionHelper;

    public DetailOpenHelper(Activity mActivity) {
        this.mActivity = mActivity;
        mPermissionHelper = new PermissionHelper(mActivity);
    }


    public void openWithPermissionCheck(Class<?> clazz, String dataSign) {
        if (!PermissionHelper.hasPermissions(mActivity, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
            showAgreeDialog(clazz, dataSign);
        }else {
            open(clazz, dataSign);
        }
    }

    private void showAgreeDialog(Class<?> clazz, String dataSign) {
        DialogPermissionBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                R.layout.dialog_permission, null, false);

        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());

        // Confirm starts the system request and then closes the dialog. No other control is wired,
        // so leaving the dialog another way opens nothing.
        binding.tvConfirm.setOnClickListener(view -> {
            permissionRequestAndSaveBitmap(clazz, dataSign);
            dialog.dismiss();
        });


        // The size is set after setContentView so the dialog fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void permissionRequestAndSaveBitmap(Class<?> cls, String params) {
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                open(cls, params);
            }

            @Override
            public void doAfterDenied(String... permission) {

            }
        }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private void open(Class<?> clazz, String dataSign) {
        Intent intent = new Intent(mActivity, clazz);
        // The target activity reads the value under this exact key.
        intent.putExtra("dataSign", dataSign);
        mActivity.startActivity(intent);
    }
}
