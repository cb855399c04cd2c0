/*
 * Read-only holder of a list of image strings; the list is null until filled.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

public class VerifyPicture {
    private List<String> img;

    public List<String> getImg() {
        return img;
    }
}
