/*
 * Shows export records in four tabs, each holding a record-list fragment created with a status
 * argument. The arguments are "" for all records, then "0", "1" and "2", titled as exporting,
 * export succeeded and export failed. The title list and the fragment list are built in the same
 * order, so keeping them in step pairs each fragment with its title.
 */
package com.alnoren.meta.module.user_n;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lw.baselibrary.base.AbsTabLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class UserObjectExportRecordAct extends AbsTabLayoutActivity {

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserObjectExportRecordAct.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle("导出记录");
        initViewPager();
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> frgList = new ArrayList<>();
        frgList.add(UserObjectExportRecordFrg.getInstance(""));
        frgList.add(UserObjectExportRecordFrg.getInstance("0"));
        frgList.add(UserObjectExportRecordFrg.getInstance("1"));
        frgList.add(UserObjectExportRecordFrg.getInstance("2"));
        return frgList;
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("导出中");
        titleList.add("导出成功");
        titleList.add("导出失败");
        return titleList;
    }
}
