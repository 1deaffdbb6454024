package com.nortavex;

public class TrainingOnline extends BaseActivity {
}
