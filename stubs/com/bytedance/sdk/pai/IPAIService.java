// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai;

import com.bytedance.sdk.pai.model.PAIError;
import com.bytedance.sdk.pai.model.PAIOthers;
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsModel;
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsReq;
import com.bytedance.sdk.pai.model.PAIUnlockModel;

public interface IPAIService {

    /** Makes an image from the prompt (and, with binaryDataBase64, from the sent image). */
    void text2ImageCompletions(PAIUnlockModel unlockModel, PAIText2ImageCompletionsReq req,
            IPAICallback<PAIText2ImageCompletionsModel> callback);

    /** Called on the main thread with the result or the error. */
    interface IPAICallback<T> {
        void onError(PAIError error);

        void onSuccess(T data, PAIOthers others);
    }
}
