// Stand-in for the XY ad SDK's high-eCPM ad pool config (the pool positions to keep filled, and those to retry).
package com.xiang.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /** One pool position: its pool id and the ad and bid source items that can fill it. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public String adPoolId;
        public ArrayList<PositionConfigItem> adConfig;
        public ArrayList<PositionConfigItem> bidConfigs;

        public String getAdPoolId() {
            return adPoolId;
        }

        public ArrayList<PositionConfigItem> getAdConfig() {
            return adConfig;
        }

        public ArrayList<PositionConfigItem> getBidConfigs() {
            return bidConfigs;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
