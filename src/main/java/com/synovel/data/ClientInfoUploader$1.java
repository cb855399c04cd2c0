package com.synovel.data;

import com.solretra.util.L;
import com.solretra.util.TasksWithInterval;

import org.json.JSONObject;

class ClientInfoUploader$1 extends MyHttpResponseHandler {

    final ClientInfoUploader this$0;

    ClientInfoUploader$1(ClientInfoUploader s) {
        super();
        this$0 = s;
    }

    /**
     * Marks the upload done for the whole process and reports success to the interval scheduler
     * under the "ClientInfoUploader" key.
     */
    @Override
    protected void onMySuccess(JSONObject obj) {
        super.onMySuccess(obj);
        ClientInfoUploader.sClientInfoUploaded = true;
        TasksWithInterval.getInstance().onSuccess("ClientInfoUploader");
    }

    @Override
    protected void onMyFailure(String reason) {
        super.onMyFailure(reason);
        L.e("ClientInfoUploader", (new StringBuilder()).append("uploadIfNeeded.onFailure ").append(reason).toString());
    }
}
