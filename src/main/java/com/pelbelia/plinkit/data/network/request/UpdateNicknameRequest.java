/*
 * Carries a single nickname, set in the constructor and replaceable through setNickname.
 */
package com.pelbelia.plinkit.data.network.request;

public class UpdateNicknameRequest extends BaseRequest {
    public String nickname;

    public UpdateNicknameRequest(String nickname) {
        this.nickname = nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
