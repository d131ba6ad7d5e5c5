package com.mx.dradario.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mx.dradario.R;
import com.mx.dradario.base.BaseActivity;

/**
 * Hosts the one page named by the "BUNDLE_KEY_PAGE" extra (a SimpleBackPage value); the page draws
 * its own title bar and back button.
 */
public class SimpleBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // After a recreation the fragment manager has already restored the page.
        if (savedInstanceState != null) {
            return;
        }
        // The extra must hold a SimpleBackPage value; 0 or an unknown value gives null.
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
        try {
            // The page class needs a public no-argument constructor.
            Fragment fragment = (Fragment) page.getClz().newInstance();
            // replace, not add, so the container holds only this page.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_back_container, fragment).commit();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
    }
}
