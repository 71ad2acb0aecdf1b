/*
 * Wraps a list of SettingCommission objects, exposed through getContent and setContent rather than
 * through accessors named after the field.
 */
package com.ralvezo.biyuyo.models;

import java.util.List;

public class ContainerSettingCommission {
    List<SettingCommission> settingCommission;

    public List<SettingCommission> getContent() {
        return settingCommission;
    }

    public void setContent(List<SettingCommission> settingCommission) {
        this.settingCommission = settingCommission;
    }
}
