package com.belvabex.allapp.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.allapp.bean.CommunityDetailBean;
import com.belvabex.allapp.bean.GetInstitutionBean;
import com.belvabex.allapp.resp.EnterpriseContactsResp;
import com.belvabex.allapp.resp.EnterpriseDirResp;
import com.belvabex.allapp.resp.EnterpriseFinancialListResp;
import com.belvabex.allapp.resp.EnterpriseLendListResp;
import com.belvabex.allapp.resp.FinancialDetailsResp;
import com.belvabex.allapp.resp.FinancialFirstPageResp;
import com.belvabex.allapp.resp.LendFirstPageResp;
import com.belvabex.allapp.resp.LoanDetailsResp;
import com.belvabex.allapp.resp.ProjectFinancialItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 企业服务接口：企业通讯录、银行贷款、企业理财、项目融资、社区详情
 */
public interface EnterpriseService {

    /** 企业通讯录（分页） */
    @GET("enterprise/getEnterpriseDirList")
    Call<SimplePagedListResp<EnterpriseDirResp>> getEnterpriseDir(@Query("communityId") String communityId,
                                                                  @Query("curPage") int curPage,
                                                                  @Query("pageSize") int pageSize);

    /** 企业对外联系人（分页） */
    @GET("enterprise/getEnterpriseContactsList")
    Call<SimplePagedListResp<EnterpriseContactsResp>> getEnterpriseExternalList(@Query("orgId") String enterpriseId,
                                                                                @Query("curPage") int curPage,
                                                                                @Query("pageSize") int pageSize);

    /** 社区详情 */
    @GET("enterprise/getCommunityDetail")
    Call<SimpleResp<CommunityDetailBean>> getCommunityDetail(@Query("communityId") String communityId);

    /** 银行贷款首页 */
    @GET("enterprise/lend/getLendFirstPage")
    Call<SimpleResp<LendFirstPageResp>> getLendFirstPage();

    /** 贷款产品详情 */
    @GET("enterprise/lend/getLendProduct")
    Call<SimpleResp<LoanDetailsResp>> getLendProduct(@Query("lendProductId") String lendProductId);

    /** 园区银行贷款列表 */
    @GET("enterprise/lend/getParkLendList")
    Call<SimplePagedListResp<EnterpriseLendListResp>> getParkLendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /** 其他银行贷款列表 */
    @GET("enterprise/lend/getOtherLendList")
    Call<SimplePagedListResp<EnterpriseLendListResp>> getOtherLendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /** 企业理财首页 */
    @GET("enterprise/finance/getFinancialFirstPage")
    Call<SimpleResp<FinancialFirstPageResp>> getFinancialFirstPage();

    /** 理财产品详情 */
    @GET("enterprise/finance/getFinanceProduct")
    Call<SimpleResp<FinancialDetailsResp>> getFinanceProduct(@Query("manageProductId") String manageProductId);

    /** 园区理财列表 */
    @GET("enterprise/finance/getParkFinancialList")
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> getParkFinancialList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /** 其他机构理财列表 */
    @GET("enterprise/finance/getOtherFinancialList")
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> getOtherFinancialList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /** 项目融资：经营阶段 */
    @GET("enterprise/project/getEnterpriseStage")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseStage();

    /** 项目融资：所属领域 */
    @GET("enterprise/project/getEnterpriseDomain")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseDomain();

    /** 项目融资：项目类型 */
    @GET("enterprise/project/getEnterpriseProjectType")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseProjectType();

    /** 提交项目融资申请 */
    @FormUrlEncoded
    @POST("enterprise/project/submitProjectFinancial")
    Call<SimpleResp<Boolean>> submitProjectFinancial(@FieldMap Map<String, String> params);

    /** 项目融资可选的投资机构 */
    @GET("enterprise/project/getInstitution")
    Call<SimpleListResp<GetInstitutionBean>> getInstitution();
}
