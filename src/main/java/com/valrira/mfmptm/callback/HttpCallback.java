/*
 * Sits between Retrofit and callers. onResponse turns an HTTP error, an empty body, or a
 * BaseResponse with a nonzero code into onError, and passes everything else to onSuccess. Codes
 * 40001 and 40002 also start DialogLoginOutActivity before onError runs, with isOtherLogin true
 * only for 40002.
 */
package com.valrira.mfmptm.callback;

import android.content.Intent;

import com.valrira.mfmptm.activity.DialogLoginOutActivity;
import com.valrira.mfmptm.application.MyApplication;
import com.valrira.mfmptm.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把应答分成成功与失败；登录过期或在别处登录时打开提示页
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public static final int CODE_LOGIN_EXPIRED = 40001;
    public static final int CODE_OTHER_LOGIN = 40002;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A status outside 200–299 or a missing body reports the HTTP code and reason phrase, for
        // example 500 with its message.
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
            return;
        }
        if (body instanceof BaseResponse) {
            BaseResponse<?> baseResponse = (BaseResponse<?>) body;
            int code = baseResponse.getCode();
            if (code == CODE_LOGIN_EXPIRED || code == CODE_OTHER_LOGIN) {
                Intent intent = new Intent(MyApplication.getInstance(), DialogLoginOutActivity.class);
                intent.putExtra("isOtherLogin", code == CODE_OTHER_LOGIN);
                // NEW_TASK is needed because the intent starts from the application context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
            // Runs after the screen launch, so a 40001 reply both opens the screen and reaches
            // onError; bodies that are not BaseResponse skip this check and go to onSuccess.
            if (code != 0) {
                onError(code, baseResponse.getMsg());
                return;
            }
        }
        onSuccess(call, body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Every transport or conversion failure reaches onError as -1 with one fixed message, so
        // callers cannot tell the causes apart.
        onError(-1, "网络连接失败，请检查网络");
    }
}
