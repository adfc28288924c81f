/*
 * Pushes the user's body profile to the watch. create keeps a reference to the given
 * UserInfoEntity, and buildPayload reads it only when called, so the entity's state at that moment
 * is what gets sent. parseResult and parseResponse then reduce the SetUserInfoPull reply to a
 * success boolean.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.UserInfo;
import com.zalvelio.sportwatch.ble.protobufaction.entity.UserInfoEntity;

public final class UserInfoAction extends BaseAction {
    private UserInfoEntity userInfo;

    private UserInfo.SetUserInfoPull response;

    private UserInfoAction() {
    }

    public static UserInfoAction create(UserInfoEntity info) {
        UserInfoAction action = new UserInfoAction();
        action.userInfo = info;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = UserInfo.SetUserInfoPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // userInfo must be non-null here; age, height, sex, weight, step size and both heart rate
        // limits are copied one to one.
        return UserInfo.SetUserInfoPush.newBuilder()
                .setAge(userInfo.getAge())
                .setHeight(userInfo.getHeight())
                .setMale(userInfo.is_male())
                .setWeight(userInfo.getWeight())
                .setStepSize(userInfo.getStep_size())
                .setMaxHr(userInfo.getMax_hr())
                .setMinHr(userInfo.getMin_hr())
                .build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 17;
    }

    @Override
    protected Object parseResponse() {
        return response != null && response.getSuccess();
    }
}
