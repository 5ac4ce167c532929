/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch): the place (POI) search.
 * AMap's search service can't be reached here, so the places are asked of the app's server
 * stand-in, at the address the app's setting server_base_url names (or the system property of
 * that name): GET amap/place, the keyword sent as "keyword" (the server keeps the places that hold
 * it). Of its answer the search keeps the places in the query's city (a city, district or province
 * name, or an area code: a code ending in zeros takes the whole province or city), or, with a
 * bound, those within its range of its centre, nearest first. The result comes to the listener on
 * the main thread, with code 1000 (AMapException.CODE_AMAP_SUCCESS), or 1806 when the server could
 * not be reached or did not answer success.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {

    private static final int CONNECTION_FAILED = 1806;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String baseUrl;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        int setting = context.getResources().getIdentifier("server_base_url", "string", context.getPackageName());
        this.baseUrl = System.getProperty("server_base_url", context.getString(setting));
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder("amap/place")
                .addQueryParameter("keyword", query.query == null ? "" : query.query)
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ArrayList<PoiItem>(), CONNECTION_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (!"100".equals(answer.get("status").getAsString())) {
                        deliver(new ArrayList<PoiItem>(), CONNECTION_FAILED);
                        return;
                    }
                    deliver(keep(answer.getAsJsonArray("data")), AMapException.CODE_AMAP_SUCCESS);
                } catch (RuntimeException e) {
                    deliver(new ArrayList<PoiItem>(), CONNECTION_FAILED);
                } finally {
                    response.close();
                }
            }
        });
    }

    private ArrayList<PoiItem> keep(Iterable<JsonElement> places) {
        ArrayList<PoiItem> kept = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            PoiItem item = new PoiItem(text(place, "id"),
                    new LatLonPoint(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()),
                    text(place, "name"), text(place, "address"));
            item.setProvinceName(text(place, "provinceName"));
            item.setCityName(text(place, "cityName"));
            item.setAdName(text(place, "adName"));
            item.setAdCode(text(place, "adCode"));
            if (bound != null ? distance(item) <= bound.radiusInMeters : inCity(item)) {
                kept.add(item);
            }
        }
        if (bound != null) {
            Collections.sort(kept, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a), distance(b));
                }
            });
        }
        return kept;
    }

    private boolean inCity(PoiItem item) {
        String city = query.city;
        if (city == null || city.isEmpty()) {
            return true;
        }
        if (city.matches("\\d+")) {
            // 330000 is the province, 330100 its city, 330106 a district of the city.
            String prefix = city.replaceAll("(00)+$", "");
            return item.getAdCode().startsWith(prefix);
        }
        return city.equals(item.getCityName()) || city.equals(item.getAdName()) || city.equals(item.getProvinceName());
    }

    private float distance(PoiItem item) {
        float[] meters = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), meters);
        return meters[0];
    }

    private static String text(JsonObject place, String name) {
        JsonElement value = place.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void deliver(final ArrayList<PoiItem> pois, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), code);
                }
            }
        });
    }
}
