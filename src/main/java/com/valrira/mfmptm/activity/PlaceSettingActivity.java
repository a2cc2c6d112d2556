/*
 * Lets the user pick a province, then a city, then a district from lists fetched from the server,
 * and saves the chosen district id to the profile. One ListView and one adapter serve all three
 * steps. The shared items list is refilled with whichever level is showing. The provinces, cities
 * and districts lists keep each level's own rows, so back navigation can restore the previous list
 * without a new request. The level field decides what a tap and a back press do, and each load
 * callback sets it only after its data arrives.
 */
package com.valrira.mfmptm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.AreaBean;
import com.valrira.mfmptm.bean.CityBean;
import com.valrira.mfmptm.bean.ProviceBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import adapter.RegionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class PlaceSettingActivity extends BaseActivity {

    /**
     * One row in any of the three lists: id is the server id parsed to an int, and name is the
     * text shown.
     */
    public class RegionItem{
        public int id;
        public String name;
    }
    /**
     * Values of level; taps and back presses branch on them.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY= 1;
    public static final int LEVEL_DISTRICT= 2;

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.listview)
    public ListView listview;

    /**
     * Backing list handed to the adapter. It is changed in place and never replaced, so the
     * adapter keeps seeing the current rows.
     */
    public List<RegionItem> items;
    public List<RegionItem> provinces;
    public List<RegionItem> cities;
    public List<RegionItem> districts;

    public RegionAdapter adapter;

    public int level;
    /**
     * Positions of the last tapped province and city, used by onBackPressed to mark them again and
     * scroll to them.
     */
    public int provinceIndex;
    public int cityIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_placesetting;
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position indexes items, which holds whatever level is currently displayed.
               RegionItem item = items.get(position);
               adapter.setCurrent(item.id);
               // level still holds the old value here, because it only advances when loadCities or
               // loadDistricts succeeds. A failed request therefore leaves the user on the same
               // list, with taps acting on that level.
               if(level == LEVEL_PROVINCE){
                   provinceIndex = position;
                   loadCities(item.id);
               }else if(level == LEVEL_CITY){
                   cityIndex = position;
                   loadDistricts(item.id);
               }else if(level == LEVEL_DISTRICT){
                   saveArea(item.id);
               }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back one level at a time; only from the province list does back leave the screen.
        if(level == LEVEL_PROVINCE){
            super.onBackPressed();
        }else if(level == LEVEL_CITY){
            level = LEVEL_PROVINCE;

            items.clear();
            items.addAll(provinces);
            adapter.setSelected(-1);
            // setCurrent takes a region id, as on tap: the province chosen before stays marked.
            adapter.setCurrent(provinces.get(provinceIndex).id);
            // Scrolls so the previously chosen row is visible again.
            listview.setSelection(provinceIndex);
            topbar.setTitle("选择省份");
        }else if(level == LEVEL_DISTRICT){
            // Back from districts restores the cached cities, which belong to the province picked
            // last.
            level = LEVEL_CITY;

            items.clear();
            items.addAll(cities);
            adapter.setSelected(-1);
            adapter.setCurrent(cities.get(cityIndex).id);
            listview.setSelection(cityIndex);
            topbar.setTitle("选择城市");
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("地址设置修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("地址设置修改页面");
        super.onResume();
    }

    @Override
    public void initData() {
       // Depends on initViews having created items, since the adapter is built around that same
       // list object.
       level = LEVEL_PROVINCE;
       adapter = new RegionAdapter(this,items,-1);
       listview.setAdapter(adapter);

       loadProvinces();

    }

    @Override
    public void initViews() {
        items = new ArrayList<>();
        provinces=new ArrayList<>();
        cities=new ArrayList<>();
        districts=new ArrayList<>();
    }

    /**
     * Appends every province to both provinces and items without clearing either first, so it
     * relies on running once, from initData.
     */
    private void loadProvinces(){
        apiService.getProviceInfo().enqueue(new HttpCallback<BaseResponse<Map<String, ProviceBean>>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, ProviceBean>>> call, BaseResponse<Map<String, ProviceBean>> response) {
                // Rows appear in the map's iteration order, so list order follows whatever Map the
                // response is deserialized into.
                Set<Map.Entry<String, ProviceBean>> entries = response.getData().entrySet();
                level = LEVEL_PROVINCE;
                for (Map.Entry<String,ProviceBean> entry : entries){
                    ProviceBean bean = entry.getValue();
                    RegionItem item = new RegionItem();
                    // parseInt throws NumberFormatException if the server id is not numeric.
                    item.id = Integer.parseInt(bean.getId());
                    item.name  = bean.getName();
                    provinces.add(item);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    private void loadCities(int provinceId){
        apiService.getCityInfo(provinceId).enqueue(new HttpCallback<BaseResponse<Map<String, CityBean>>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, CityBean>>> call, BaseResponse<Map<String, CityBean>> response) {
                Set<Map.Entry<String, CityBean>> entries = response.getData().entrySet();
                level = LEVEL_CITY;
                // Clearing both lists before filling makes a second province tap replace the
                // cities rather than append to them.
                cities.clear();
                items.clear();
                for (Map.Entry<String,CityBean> entry: entries) {
                    CityBean bean = entry.getValue();
                    RegionItem item = new RegionItem();
                    item.id = Integer.parseInt(bean.getId());
                    item.name = bean.getName();
                    cities.add(item);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
                // Jumps back to the top, since the new list has nothing to do with the scroll
                // position of the previous one.
                listview.setSelection(0);
                topbar.setTitle("选择城市");
            }
        });
    }
    private void loadDistricts(int cityId){
        apiService.getDistrictInfo(cityId).enqueue(new HttpCallback<BaseResponse<Map<String, AreaBean>>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, AreaBean>>> call, BaseResponse<Map<String, AreaBean>> response) {
                // Same flow as loadCities one level down: it replaces districts and items and sets
                // level to LEVEL_DISTRICT.
                Set<Map.Entry<String, AreaBean>> entries = response.getData().entrySet();
                level = LEVEL_DISTRICT;
                districts.clear();
                items.clear();
                for (Map.Entry<String,AreaBean> entry : entries){
                    AreaBean bean = entry.getValue();
                    RegionItem item = new RegionItem();
                    item.id = Integer.parseInt(bean.getId());
                    item.name = bean.getName();
                    districts.add(item);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
                listview.setSelection(0);
                topbar.setTitle("选择地区");
            }
        });
    }
    /**
     * Sends the district id as a string under the field name "area_id". On error the screen stays
     * open, so the user can tap again.
     */
    private void saveArea(int areaId){

        apiService.postUpdateProfile(areaId+"","area_id").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(PlaceSettingActivity.this,errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(PlaceSettingActivity.this,"修改成功", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful update.
                finish();
            }
        });
    }
}
