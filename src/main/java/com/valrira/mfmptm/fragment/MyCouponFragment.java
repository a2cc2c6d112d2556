/*
 * Shows one of four coupon-related lists in a single RecyclerView, chosen by the 'type' argument.
 * initViews reads the arguments, sets a vertical layout and builds either a RvUseCouponAdapter
 * (types course and package) or a RvMyCouponAdapter (types coupon and exchangeCoupon), then starts
 * the matching network request. Each request callback replaces the shared coupons field with a new
 * list and pushes it into the adapter built for that type. The adapter therefore has to exist
 * before the response arrives, which initViews ensures by creating it before the request is sent.
 */
package com.valrira.mfmptm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvMyCouponAdapter;
import com.valrira.mfmptm.adapter.RvUseCouponAdapter;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.MyCouponBean;
import com.valrira.mfmptm.bean.UseCouponCourseBean;
import com.valrira.mfmptm.bean.UseCouponPackageBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.net.TokenStore;

import com.valrira.mfmptm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponFragment extends BaseFragment {
    @BindView(R.id.rv_my_coupon)
    public RecyclerView rvMyCoupon;
    /**
     * Raw list shared with the adapters at construction; callbacks replace it with a new list and
     * push that to the adapter, so the adapter's copy must be refreshed through
     * refreshData.
     */
    public List coupons=new ArrayList();
    public RvMyCouponAdapter myCouponAdapter;
    public RvUseCouponAdapter useCouponAdapter;

    /**
     * Copied from the 'type' argument; selects the branch of the switch in initViews.
     */
    public String fragmentType;//区分优惠券
    /**
     * From the 'inWay' argument. 0 loads all of the user's coupons; any other value loads those
     * usable for orderId. It is also passed on to RvMyCouponAdapter.
     */
    public int inWay;
    /**
     * From 'ticket_id'; read only for the course and package types, and sent with their requests.
     */
    public String ticketId;
    /**
     * From 'orderId'; a missing key yields 0 from Bundle.getInt.
     */
    public int orderId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    public void initViews(View view) {
        // The arguments must carry 'type', because switching on a null string throws
        // NullPointerException. A type that matches no case sets neither a layout manager nor an
        // adapter, and loads nothing.
        Bundle bundle = getArguments();
        fragmentType=bundle.getString("type");
        inWay=bundle.getInt("inWay");
        orderId=bundle.getInt("orderId");

        switch (fragmentType){
            case "course":
                // For courses, the shared list goes in the adapter's first slot and null in the
                // second; the package branch swaps them. The later refreshData call fills the same
                // slot.
                useCouponAdapter=new RvUseCouponAdapter(context,coupons,null);
                LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(layoutManager);
                rvMyCoupon.setAdapter(useCouponAdapter);
                // ticketId has to be set before the load call, because the request reads the
                // field.
                ticketId=bundle.getString("ticket_id");
                loadUseCouponCourses();
                break;
            case "package":
                useCouponAdapter=new RvUseCouponAdapter(context,null,coupons);
                LinearLayoutManager layoutManager1=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(layoutManager1);
                rvMyCoupon.setAdapter(useCouponAdapter);
                ticketId=bundle.getString("ticket_id");
                loadUseCouponPackages();
                break;
            case "coupon":
                LinearLayoutManager manager2=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(manager2);
                //加载优惠券
                if (inWay == 0){
                    // Both inWay branches build the adapter with the same arguments (0 and -1);
                    // only the request differs.
                    myCouponAdapter=new RvMyCouponAdapter(context,coupons,inWay,0,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCoupons();
                }else{//按订单加载可用优惠券
                    myCouponAdapter=new RvMyCouponAdapter(context,coupons,inWay,0,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    // 'course' narrows the order's coupons to the usable reduction entries.
                    loadUsableCouponsFor(orderId,"course");
                }
                break;
            case "exchangeCoupon":
                LinearLayoutManager layoutManager3=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(layoutManager3);
                if (inWay == 0){
                    myCouponAdapter=new RvMyCouponAdapter(context,coupons,inWay,1,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCoupons();
                }else{
                    // Unlike the coupon branch, the order id reaches the adapter here. 'package'
                    // narrows the order's coupons to the usable convert entries.
                    myCouponAdapter=new RvMyCouponAdapter(context,coupons,inWay,1,orderId);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCouponsFor(orderId,"package");
                }
                break;
        }
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Left empty: every request is started from initViews, according to the type argument.
     */
    @Override
    public void initData() {

    }
    /**
     *按订单加载可用的优惠券
     */
    private void loadUsableCouponsFor(int orderId, final String type){
        // Keeps only the entries whose getUsable() is 1 from one of the two lists, and wraps them
        // in a fresh MyCouponBean whose other list is empty. Example: type 'course' with
        // reductions whose usable values are 1, 0, 1 gives a bean holding two reductions and zero
        // converts. Any type other than 'course' filters the converts instead. The result is a
        // one-element list for myCouponAdapter, so this is called only from the coupon and
        // exchangeCoupon branches, which create that adapter.
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(),orderId).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onError(int code, String message) {
                // Errors show only as a toast with the server message; the list on screen keeps
                // its previous contents.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean data=response.getData();
                if (data!=null){
                    coupons=new ArrayList();

                    List<MyCouponBean.ConvertEntity> convert_tmps=new ArrayList<>();
                    List<MyCouponBean.ReductionEntity> reduction_tmps=new ArrayList<>();

                    if (type.equals("course")){
                        List<MyCouponBean.ReductionEntity> reduction=data.getReduction();
                        for (MyCouponBean.ReductionEntity entity:reduction){
                            if (entity.getUsable()==1){
                                reduction_tmps.add(entity);
                            }
                        }
                        //重新封装数据
                        MyCouponBean tmpbean=new MyCouponBean();
                        tmpbean.setConvert(convert_tmps);
                        tmpbean.setReduction(reduction_tmps);
                        coupons.add(tmpbean);

                    }else {
                        List<MyCouponBean.ConvertEntity> convert=data.getConvert();
                        for (MyCouponBean.ConvertEntity entity:convert){
                            if (entity.getUsable()==1){
                                convert_tmps.add(entity);
                            }
                        }
                        //重新封装数据
                        MyCouponBean tmpbean=new MyCouponBean();
                        tmpbean.setConvert(convert_tmps);
                        tmpbean.setReduction(reduction_tmps);
                        coupons.add(tmpbean);
                    }
                    //刷新数据列表
                    myCouponAdapter.refreshData(coupons);
                }else{
                    Toast.makeText(context, "暂无优惠券！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 加载优惠券列表数据
     */
    private void loadUsableCoupons(){
        // Sends only the token. The whole response bean, unfiltered, becomes the single element of
        // the new list.
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                    MyCouponBean data = response.getData();
                    // A null data field is treated as having no coupons: a toast is shown, and the
                    // previous list stays on screen.
                    if (data!=null){
                        coupons=new ArrayList();
                        coupons.add(data);
                        myCouponAdapter.refreshData(coupons);
                    }else{
                        Toast.makeText(context, "暂无优惠券！",Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }
    //加载可使用的优惠购买课程
    private void loadUseCouponCourses(){
        // The response list itself becomes coupons and fills the first adapter slot, matching how
        // initViews built the course adapter. A failure shows a fixed retry message rather than
        // the server's message.
        apiService.getUseCouponCouese(TokenStore.getTokenStore().getToken(),469,ticketId).enqueue(new HttpCallback<BaseResponse<List<UseCouponCourseBean>>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<UseCouponCourseBean>>> call, BaseResponse<List<UseCouponCourseBean>> response) {
                coupons=response.getData();
                useCouponAdapter.refreshData(coupons,null);
            }
        });
    }
    //加载可使用优惠券的超值礼包
    private void loadUseCouponPackages(){
        // Unlike the course request, no token is sent here; the returned package list fills the
        // adapter's second slot.
        apiService.getUseCouponPackage(469,ticketId).enqueue(new HttpCallback<BaseResponse<List<UseCouponPackageBean>>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<UseCouponPackageBean>>> call, BaseResponse<List<UseCouponPackageBean>> response) {
                coupons=response.getData();
                useCouponAdapter.refreshData(null,coupons);
            }
        });
    }
}
