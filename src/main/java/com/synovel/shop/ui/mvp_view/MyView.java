/*
 * Fills a profile screen with basic and extra user info from one UserInfoData.Info, the grade, the
 * oil-card balance, and points with their limit as text.
 */
package com.synovel.shop.ui.mvp_view;

import com.synovel.shop.data.vo.UserInfoData;

public interface MyView extends View {
    void setCommonUserInfo(UserInfoData.Info info);
    void setAdditionUserInfo(UserInfoData.Info info);
    void setMyGrade(String grade);
    void setOilCardMoney(String money);
    void setPoints(int point ,String pointLimit);
}
