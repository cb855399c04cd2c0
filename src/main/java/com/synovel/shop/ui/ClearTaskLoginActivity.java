/*
 * A login screen that inherits all of its behavior from LoginActivity unchanged.
 */
package com.synovel.shop.ui;

import com.synovel.shop.ui.activity.my.LoginActivity;

public class ClearTaskLoginActivity extends LoginActivity {
}
