package com.garvalor.activity;

import android.os.Bundle;

import com.garvalor.R;

/**
 * An empty fragment container (R.id.fragment_container), for tests that show one fragment on its
 * own.
 */
public class FragmentTestActivity extends BGBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No fragment is added here; each test puts its own into R.id.fragment_container.
        setContentView(R.layout.act_with_frag_container);
    }
}
