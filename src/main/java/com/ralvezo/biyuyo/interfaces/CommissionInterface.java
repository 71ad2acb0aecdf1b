/*
 * Callback contract for fetching commission settings as a SettingCommission list. HomeInterface
 * declares both of these methods with identical signatures.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.SettingCommission;

import java.util.List;

public interface CommissionInterface extends BaseInterface {
    void onCommissionFailure(int httpCode, String reason);
    void onCommission(List<SettingCommission> commissionList);
}
