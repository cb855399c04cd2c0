package com.synovel.shop.ui.vo;

public class VerifyPicture {
    private String img;

    public String getImg() {
        return img;
    }
}
