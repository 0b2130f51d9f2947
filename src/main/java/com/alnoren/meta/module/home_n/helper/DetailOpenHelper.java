/*
 * Gates an action behind the external storage read and write permissions. openWithPermissionCheck
 * calls the listener at once when both are held. Otherwise it shows a full-screen explanation
 * dialog whose confirm button starts the system request through PermissionHelper, and a grant then
 * calls the same listener. The host Activity must forward its permission results to
 * onRequestPermissionsResult, since that is how PermissionHelper learns the outcome.
 */
package com.alnoren.meta.module.home_n.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.utils.PermissionHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.DialogPermissionBinding;
import com.alnoren.meta.module.home_n.interfaces.Detail3DInterface;

public class DetailOpenHelper {

    private Activity mActivity;
    private Detail3DInterface mListener;
    private PermissionHelper mPermissionHelper;

    public DetailOpenHelper(Activity mActivity, Detail3DInterface mListener) {
        this.mActivity = mActivity;
        this.mListener = mListener;
        mPermissionHelper = new PermissionHelper(mActivity);
    }

    public void openWithPermissionCheck() {
        // Both permissions must already be held to skip the dialog; lacking either one shows it.
        if (!PermissionHelper.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAgreeDialog();
        } else {
            mListener.onCheckPass();
        }
    }

    private void showAgreeDialog() {
        DialogPermissionBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                R.layout.dialog_permission, null, false);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());
        binding.tvConfirm.setOnClickListener(v -> {
            // The request starts before the dialog closes; closing the dialog any other way
            // requests nothing.
            permissionRequestAndSaveBitmap();
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    private void permissionRequestAndSaveBitmap() {
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {

            @Override
            public void doAfterGrand(String... permission) {
                mListener.onCheckPass();
            }

            @Override
            public void doAfterDenied(String... permission) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Passes the Activity's permission results to PermissionHelper, which picks between the
     * granted and denied branches above.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (mPermissionHelper == null) return;
        mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
