// Stand-in for the ad SDK's ad request. There is no ad server: a request answers no fill (a
// response without ads) unless a test has given its placement an answer with respond(). The
// answer, JSON as the server sends it, is read into the caller's detail and extra types (each
// field from the value of its name) and reaches the callback on the main thread.
package com.mineto.internal.ads.request;

import android.content.Context;
import android.os.Handler;

import com.mineto.internal.ads.model.AdCreativeInfo;
import com.mineto.internal.ads.model.AdIconInfo;
import com.mineto.internal.ads.model.AdItem;
import com.mineto.internal.ads.model.AdResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest<D, E> {
    private static final Map<String, JSONObject> answers = new HashMap<>();

    public interface AdRequestCallback {
        void onError(int code, String message);

        void onSuccess(AdResponse response);
    }

    /**
     * The server's answer to the next request for placementId:
     * {"icon": {...}, "creative": {...}, "ads": [{"detail": {...}, "extra": {...}}, ...]}.
     */
    public static void respond(String placementId, String json) {
        try {
            answers.put(placementId, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public AdRequest(Context context, Class<D> detailClass, Class<E> extraClass, AdRequestCallback callback,
            AdRequestParams params) {
        JSONObject answer = answers.remove(params.placementId);
        AdResponse response = read(answer != null ? answer : new JSONObject(), detailClass, extraClass);
        new Handler(context.getMainLooper()).post(() -> callback.onSuccess(response));
    }

    private static AdResponse read(JSONObject json, Class<?> detailClass, Class<?> extraClass) {
        List<AdItem> ads = new ArrayList<>();
        JSONArray items = json.optJSONArray("ads");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            ads.add(new AdItem(read(item.optJSONObject("detail"), detailClass), read(item.optJSONObject("extra"), extraClass)));
        }
        return new AdResponse(read(json.optJSONObject("icon"), AdIconInfo.class),
                read(json.optJSONObject("creative"), AdCreativeInfo.class), ads);
    }

    /** A new T whose fields take the values of their names in json; null without json. */
    private static <T> T read(JSONObject json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                if (!json.has(name)) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(object, json.getInt(name));
                } else if (field.getType() == float.class) {
                    field.setFloat(object, (float) json.getDouble(name));
                } else {
                    field.set(object, json.getString(name));
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("Cannot read " + type.getSimpleName() + " from " + json, e);
        }
    }
}
