/*
 * Fetches book and video lists from a web service and maps each JSON array response to model
 * objects. Each method sends a GET through ServiceHandler and checks the first array element for
 * an "error" key. Only if that key is absent does Gson map the whole response, and any failure
 * yields an empty list instead of an exception.
 */
package belvotec.onlineexam.webserviceoperation;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.videoplayer.VideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceCallFunction {
    public List<BookModel> getBooks(String url) {
        // Stays an empty mutable list when the response is null, flagged as an error, or fails to
        // parse, so callers never receive null.
        List<BookModel> accountDetail = new ArrayList<>();
        try {
            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET, (new JSONObject()).toString(), null);

            if (jsonStr != null) {
                JSONArray result = new JSONArray(jsonStr);
                // An empty array "[]" makes this throw, which lands in the catch and returns the
                // empty list.
                JSONObject jsonObj = result.getJSONObject(0);
                if (jsonObj.has("error")) {
                    Log.e("error", "error");
                } else {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    // Arrays.asList returns a fixed-size list, so a successful result cannot have
                    // items added or removed, unlike the empty fallback.
                    accountDetail = Arrays.asList(gson.fromJson(jsonStr, BookModel[].class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountDetail;
    }

    /**
     * Same flow as getBooks, with VideoModel as the element type.
     */
    public List<VideoModel> getVideos(String url) {
        List<VideoModel> videoModels = new ArrayList<>();
        try {
            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET, (new JSONObject()).toString(), null);

            if (jsonStr != null) {
                JSONArray result = new JSONArray(jsonStr);
                JSONObject jsonObj = result.getJSONObject(0);
                if (jsonObj.has("error")) {
                    Log.e("error", "error");
                } else {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    videoModels = Arrays.asList(gson.fromJson(jsonStr, VideoModel[].class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoModels;
    }
}
