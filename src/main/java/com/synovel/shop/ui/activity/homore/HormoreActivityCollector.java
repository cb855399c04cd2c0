package com.synovel.shop.ui.activity.homore;

import com.solretra.engine.ActivityCollector;

/**
 * Collects the open vehicle-inspection screens, as ActivityCollector does (addActivity, removeActivity).
 */
public class HormoreActivityCollector extends ActivityCollector {
}
