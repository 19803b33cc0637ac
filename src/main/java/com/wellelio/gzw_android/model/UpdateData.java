package com.wellelio.gzw_android.model;

/**
 * Reply of the update server's GetAppInfo: the newest app version. The keys keep the server's
 * capitalised names (V_Number, V_Description, V_File).
 */
public class UpdateData extends BaseModel {

    private int returnValue;
    private String error;
    private DataBean data;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String V_Number;
        private String V_Description;
        private String V_File;

        public String getV_Number() {
            return V_Number;
        }

        public String getV_Description() {
            return V_Description;
        }

        public String getV_File() {
            return V_File;
        }
    }
}
