package com.nortavex;

public class RecordTrainingActivity extends BaseActivity {
}
