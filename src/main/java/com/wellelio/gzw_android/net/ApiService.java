package com.wellelio.gzw_android.net;

import com.wellelio.gzw_android.model.AliVideoData;
import com.wellelio.gzw_android.model.BroadcastListData;
import com.wellelio.gzw_android.model.ConvertibityClaimData;
import com.wellelio.gzw_android.model.ConvertibityData;
import com.wellelio.gzw_android.model.ConvertibityDetailData;
import com.wellelio.gzw_android.model.CourseComment;
import com.wellelio.gzw_android.model.CourseDetailCommsData;
import com.wellelio.gzw_android.model.DesireData;
import com.wellelio.gzw_android.model.ExamData;
import com.wellelio.gzw_android.model.ExamPageData;
import com.wellelio.gzw_android.model.ExamTimesData;
import com.wellelio.gzw_android.model.HomeData;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.ImageOneModel;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.model.LoginData;
import com.wellelio.gzw_android.model.MyOrganizeData;
import com.wellelio.gzw_android.model.MyRankData;
import com.wellelio.gzw_android.model.MyRecordData;
import com.wellelio.gzw_android.model.MyScoreData;
import com.wellelio.gzw_android.model.MystudyData;
import com.wellelio.gzw_android.model.NewslistData;
import com.wellelio.gzw_android.model.OrgnizeAllData;
import com.wellelio.gzw_android.model.OrgnizeData;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.PublishData;
import com.wellelio.gzw_android.model.RankData;
import com.wellelio.gzw_android.model.RepositoryAssortData;
import com.wellelio.gzw_android.model.RepositorysCategoryData;
import com.wellelio.gzw_android.model.ScoreData;
import com.wellelio.gzw_android.model.SixCategoryData;
import com.wellelio.gzw_android.model.SixDetailLikeData;
import com.wellelio.gzw_android.model.SixlistData;
import com.wellelio.gzw_android.model.StyleshowData;
import com.wellelio.gzw_android.model.StyleshowDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.model.StyleshowdetailFollowData;
import com.wellelio.gzw_android.model.UpdateData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 请求接口
 */
public interface ApiService {

    //升级最新版本
    @GET("GetAppInfo?projectKey=NBGZW_GZW")
    Flowable<UpdateData> updateapk();

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Flowable<LoginData> postLogin(
            @Header("version") String version,
            @Field("account") String account,
            @Field("password") String password
    );

    /**
     * 请求找回验证码
     *
     * @return
     */
    @POST("user/verificationCode")
    Flowable<Httpresults> postVerificationCode(
            @Header("version") String version,
            @Query("idnum") String idnum,
            @Query("phone") String phone,
            @Query("type")  int type);

    /**
     * 重置密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Flowable<Httpresults> postForgetPassword(
            @Header("version") String version,
            @Field("idCard") String idCard,
            @Field("password") String password,
            @Field("verificationCode") String verificationCode,
            @Field("phone") String phone);


    /**
     * 获取用户信息
     * @param version
     * @return
     */
    @GET("user/info")
    Flowable<Info> getUserInformation(@Header("version") String version,
                                      @Header("accessToken") String accessToken);

    /**
     * 修改密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/modifyPassword")
    Flowable<Httpresults> modifyPassword(
            @Header("version") String version,
            @Header("accessToken") String accessToken,
            @Field("odlPassword") String odlPassword,
            @Field("newPassword") String newPassword);


    /**
     * 查询个人积分信息
     * @param version
     * @return
     */
    @GET("home/getScore")
    Flowable<MyScoreData> getMyScore(@Header("version") String version,
                                      @Header("accessToken") String accessToken);
    /**
     * 积分规则
     * @param version
     * @return
     */
    @POST("home/getScore")
    Flowable<ScoreData> getScore(
            @Header("version") String version,
            @Header("accessToken") String accessToken);
    /**
     * 课程内容(最新、最热)
     * @param version
     * @param accessToken
     * @param category
     * @param page
     * @param perPage
     * @return
     */
    @GET("course/repositorys2")
    Flowable<RepositoryAssortData> getCourse(@Header("version") String version,
                                           @Header("accessToken") String accessToken,
                                             @Query("category") int category,
                                             @Query("page") int page,
                                             @Query("per_page") int perPage);

    /**
     * 课程类别
     * @param version
     * @param accessToken
     * @return
     */
    @GET("course/repositorys/getCategory")
    Flowable<RepositorysCategoryData> getCategory(@Header("version") String version,
                                               @Header("accessToken") String accessToken);

    /**
     * 课堂评论
     * @param version
     * @param accessToken
     * @param repositoryId
     * @param content
     * @return
     */
    @POST("course/repositorys/info/comments/add")
    Flowable<CourseComment> postRepositorysCommsAdd(@Header("version") String version,
                                                    @Header("accessToken") String accessToken,
                                                    @Query("repositoryId") String repositoryId,
                                                    @Query("content") String content,
                                                    @Query("isAvaiableTime") int isAvaiableTime
                                             );

    /**
     * 课堂详情评论列表
     *
     * @param version
     * @param accessToken
     * @param page
     * @param perPage
     */
    @GET("course/repositorys/info/comments")
    Flowable<CourseDetailCommsData> getRepositorysInfoComms(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                                            @Query("repositoryId") String repositoryId,
                                            @Query("page") int page,
                                            @Query("per_page") int perPage);
    /**
     * 课堂详情-把看时间
     * @param version
     * @param accessToken
     * @param repositoryId
     * @param time
     * @param isSubmitComment
     */
    @POST("course/repositorys/time/save")
    Flowable<Httpresults> postRepositorysTimeSave(@Header("version") String version,
                                                  @Header("accessToken") String accessToken,
                                                  @Query("repositoryId") String repositoryId,
                                                  @Query("isSubmitComment") int isSubmitComment,
                                                  @Query("time") String time
    );

    /**
     * 课堂评论删除
     * @param version
     * @param accessToken
     * @param repositoryId
     * @param commentId
     */
    @POST("course/repositorys/info/comments/delete")
    Flowable<Httpresults> getRepositorysCommsDel(@Header("version") String version,
                                                 @Header("accessToken") String accessToken,
                                                  @Query("repositoryId") String repositoryId,
                                                  @Query("commentId") int commentId
    );

    /**
     * 文化宣贯视频接口
     * @param version
     * @param accessToken
     * @param category
     * @param page
     * @param perPage
     * @return
     */
    @GET("course/vedio2")
    Flowable<AliVideoData> getAliVideo(@Header("version") String version,
                                       @Header("accessToken") String accessToken,
                                      @Query("category") int category,
                                      @Query("page") int page,
                                      @Query("per_page") int perPage);
    /**
     * 文化宣贯视频-保存学习时间
     * @param version
     * @param accessToken
     * @param id
     * @param time
     * @param isSubmitComment
     */
    @POST("course/videos/time/save2")
    Flowable<Httpresults> getVideoTimeSave(@Header("version") String version,
                                           @Header("accessToken") String accessToken,
                                           @Query("videoId") int id,
                                           @Query("isSubmitComment") int isSubmitComment,
                                           @Query("time") String time,
                                           @Query("totalTime") String totalTime
    );

    /**
     * 文化宣贯视频-浏览量统计
     * @param version
     * @param accessToken
     * @param videosId
     *
     */
    @POST("course/videos/browse")
    Flowable<Httpresults> getVideoBrowse(@Header("version") String version,
                                           @Header("accessToken") String accessToken,
                                           @Query("videosId") int videosId
    );

    /**
     * 文化宣贯视频-类别
     * @param version
     * @param accessToken
     *
     */
    @GET("course/videos/getCategory")
    Flowable<RepositorysCategoryData> getVideoCategory(@Header("version") String version,
                                         @Header("accessToken") String accessToken
    );

    /**
     * 首页信息
     * @param version
     * @param accessToken
     * @return
     */
    @GET("home/homeInfomation")
    Flowable<HomeData> getHome(@Header("version") String version,
                                       @Header("accessToken") String accessToken);


    /**
     * 首页新闻列表
     * @param version
     * @param accessToken
     * @return
     */
    @GET("home/homeHotNewsList")
    Flowable<NewslistData> getHomeNeslistData(@Header("version") String version,
                                              @Header("accessToken") String accessToken,
                                              @Query("page") int page,
                                              @Query("per_page") int per_page);
    /**
     * 首页新闻列表-保存阅读时间
     *
     * @param version
     * @param accessToken
     *
     */
    @POST("home/homeHotNewsList/time/save")
    Flowable<Httpresults> getHotNewsTimeSave(@Header("version") String version,
                                                  @Header("accessToken") String accessToken,
                                                  @Query("id") int id,
                                                  @Query("time") String time

    );


    /**
     * 首页直播列表-保存观看时间
     *
     * @param version
     * @param accessToken
     *
     */
    @POST("home/homeBroadcasting/time/save")
    Flowable<Httpresults> postBroadcastTime(@Header("version") String version,
                                             @Header("accessToken") String accessToken,
                                        @Query("id") int id,
                                        @Query("time") String time

            );
    /**
     * 首页广播列表
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("home/homeBroadcastingList")
    Flowable<BroadcastListData> getBroadcastingList(@Header("version") String version,
                                                    @Header("accessToken") String accessToken,
                                                    @Query("page") int page,
                                                    @Query("per_page") int per_page);

    /**
     * 测试考试
     * @param version
     * @param accessToken
     * @return
     */
    @GET("examination")
    Flowable<ExamData> getExamination(@Header("version") String version,
                                      @Header("accessToken") String accessToken
    );
    /**
     * 考试完成
     * @param version
     * @param TestQuestionScoreId
     * @param examScore
     * @return
     */
    @GET("examination/complete")
    Flowable<ExamTimesData> completeExam(@Header("version") String version,
                                         @Header("accessToken") String accessToken,
                                         @Query("examScore")  int examScore,
                                         @Query("TestQuestionScoreId")  String TestQuestionScoreId);
    /**
     * 我的记录
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("user/myStudyRecord")
    Flowable<MystudyData> getMyStudy(@Header("version") String version,
                                      @Header("accessToken") String accessToken,
                                      @Query("page") int page,
                                      @Query("per_page") int per_page);


    /**
     * 文化宣贯排行榜
     *
     * @param version
     * @param accessToken
     * @param rankType
     * @param page
     * @param per_page
     * @return
     */
    @GET("ranks")
    Flowable<RankData> getRankResult(@Header("version") String version,
                                     @Header("accessToken") String accessToken,
                                     @Query("rankType") int rankType,
                                     @Query("month") int month,
                                     @Query("year") int year,
                                     @Query("page") int page,
                                     @Query("per_page") int per_page);


    /**
     * 我的排行
     *
     * @param version
     * @param accessToken
     * @param rankType
     * @return
     */
    @GET("myRanks")
    Flowable<MyRankData> getMyRank(@Header("version") String version,
                                   @Header("accessToken") String accessToken,
                                   @Query("rankType") int rankType,
                                   @Query("month") int month,
                                   @Query("year") int year);

    /**
     *题库
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("exam/questionTest")
    Flowable<ExamPageData> getQuestionbankResult(@Header("version") String version,
                                                 @Header("accessToken") String accessToken,
                                                 @Query("page") int page,
                                                 @Query("per_page") int per_page);
    /**
     *发布
     * @param version
     * @param accessToken
     * @param type
     * @param page
     * @param per_page
     * @return
     */
    @GET("publishes")
    Flowable<PublishData> getPublish(@Header("version") String version,
                                     @Header("accessToken") String accessToken,
                                     @Query("type") String type,
                                     @Query("page") int page,
                                     @Query("per_page") int per_page);

    /**
     * 福利
     *
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("welfares")
    Flowable<ConvertibityData> getWelfares(@Header("version") String version,
                                           @Header("accessToken") String accessToken,
                                           @Query("page") int page,
                                           @Query("per_page") int per_page);


    /**
     * 福利详情页
     *
     * @param version
     * @param accessToken
     * @param welfareId
     * @return
     */
    @GET("welfares/info")
    Flowable<ConvertibityDetailData> getWelfaresDetail(@Header("version") String version,
                                                       @Header("accessToken") String accessToken,
                                                       @Query("welfareId") String welfareId);

    /**
     * 福利领取页
     *  @param version
     * @param accessToken
     * @param welfaresId
     * @param num
     * @return
     */
    @POST("welfares/info/comment/claim")
    Flowable<ConvertibityClaimData> postWelfaresConvertibity(@Header("version") String version,
                                                             @Header("accessToken") String accessToken,
                                                             @Query("welfaresId") String welfaresId,
                                                             @Query("num") int num);

    /**
     * 福利
     *  @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("welfares")
    Flowable<DesireData> getWelfaresResult(@Header("version") String version,
                                                @Header("accessToken") String accessToken,
                                                @Query("type") String type,
                                                @Query("page") int page,
                                                @Query("per_page") int per_page);

    /**
     * 报告
     *
     * @param version
     * @param accessToken
     * @param type
     * @param redBean
     * @param isCondole
     * @param welfaresId
     * @return
     */
    @GET("welfares/info/comment/claim")
    Flowable<DesireData> getWelfaresClaimResult(@Header("version") String version,
                                                @Header("accessToken") String accessToken,
                                                @Query("type") int type,
                                                @Query("redBean") int redBean,
                                                @Query("IsCondole") int isCondole,
                                                @Query("welfaresId") int welfaresId);


    /**
     * 我的福利
     *
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("welfares/myWelfares")
    Flowable<MyRecordData> getMyRecordlist(@Header("version") String version,
                                                @Header("accessToken") String accessToken,
                                                @Query("page") int page,
                                                @Query("per_page") int per_page);

    /**
     * 网上税务局列表
     *
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("organizations/all")
    Flowable<OrgnizeAllData> getOrganizationsAll(@Header("version") String version,
                                                 @Header("accessToken") String accessToken,
                                                 @Query("page") int page,
                                                 @Query("per_page") int per_page);
    /**
     * 我的组织测试
     *
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("user/myOrganizations")
    Flowable<MyOrganizeData> getMyOrganizeList(@Header("version") String version,
                                                 @Header("accessToken") String accessToken,
                                                 @Query("page") int page,
                                                 @Query("per_page") int per_page);

    /**
     * 税务局签到
     *
     * @param version
     * @param accessToken
     * @param organizationId
     * @param address
     * @return
     */
    @POST("organizations/info/sign")
    Flowable<Httpresults> postOrganizeSign(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                            @Query("organizationId") String organizationId,
                                            @Query("address") String address);


    /**
     * 网上税务局详情
     *
     * @param version
     * @param accessToken
     * @param organizationId
     * @return
     */
    @GET("organizations/info")
    Flowable<OrgnizeDetailData> getOrganizationsAllDetail(@Header("version") String version,
                                                          @Header("accessToken") String accessToken,
                                                          @Query("organizationId") String organizationId);

    /**
     * 网上税务局赞的接口
     *
     * @param version
     * @param accessToken
     * @param organizationId
     * @param type
     * @return
     */
    @POST("organizations/info/like")
    Flowable<StyleshowLikeData> postOrganizeLike(@Header("version") String version,
                                                 @Header("accessToken") String accessToken,
                                                 @Query("organizationId") String organizationId,
                                                 @Query("type") String type);

    /**
     * 职工之家精选
     *
     * @param version
     * @param accessToken
     * @param page
     * @param per_page
     * @return
     */
    @GET("organizations/careful")
    Flowable<OrgnizeData> getOrganizationsCaful(@Header("version") String version,
                                                @Header("accessToken") String accessToken,
                                                @Query("page") int page,
                                                @Query("per_page") int per_page);

    /**
     * 职工之家精选详情
     *
     * @param version
     * @param accessToken
     * @param organizationId
     * @return
     */
    @GET("organizations/careful/info")
    Flowable<OrgnizeDetailData> getOrganizationsCafulDetail(@Header("version") String version,
                                                            @Header("accessToken") String accessToken,
                                                            @Query("organizationId") String organizationId);

    /**
     * 动态风采列表
     *
     * @param version
     * @param accessToken
     * @param type
     * @param category
     * @param page
     * @param per_page
     * @return
     */
    @GET("styleshow")
    Flowable<StyleshowData> getStyleshow(@Header("version") String version,
                                         @Header("accessToken") String accessToken,
                                         @Query("type") int type,
                                         @Query("category") int category,
                                         @Query("page") int page,
                                         @Query("per_page") int per_page);
    /**
     * 风采详情页
     *
     * @param version
     * @param accessToken
     * @param styleshowsId
     * @return
     */
    @GET("styleshow/detail")
    Flowable<StyleshowDetailData> getStyleshowDetail(@Header("version") String version,
                                                     @Header("accessToken") String accessToken,
                                                          @Query("styleshowsId") String styleshowsId);

    /**
     * 风采详情页上传评论
     *
     * @param version
     * @param accessToken
     * @param styleshowsId
     * @param imageUrls
     * @param content
     * @return
     */
    @POST("styleshow/follow/put")
    Flowable<StyleshowDetailData> postStyleshowFollow(@Header("version") String version,
                                                      @Header("accessToken") String accessToken,
                                                      @Query("styleshowsId") String styleshowsId,
                                                      @Query("imageUrls") String imageUrls,
                                                      @Query("content") String content);

    /**
     * 风采详情页的赞
     *
     * @param version
     * @param accessToken
     * @param score
     * @param styleshowsId
     * @return
     */
    @POST("styleshow/like")
    Flowable<StyleshowLikeData> postStyleshowLike(@Header("version") String version,
                                                  @Header("accessToken") String accessToken,
                                                  @Query("score") String score,
                                                  @Query("styleshowsId") String styleshowsId);

    /**
     * 风采跟帖列表
     *
     * @param version
     * @param accessToken
     * @param styleshowsId
     * @param page
     * @param per_page
     * @return
     */
    @GET("styleshow/follows")
    Flowable<StyleshowdetailFollowData> getStyleshowDetailFollow(@Header("version") String version,
                                                                 @Header("accessToken") String accessToken,
                                                                 @Query("styleshowsId") String styleshowsId,
                                                                 @Query("page") int page,
                                                                 @Query("perpage") int per_page);
    /**
     * 奋斗者类别
     *
     * @param version
     * @param accessToken
     * @return
     */
    @GET("hardwork/getCategory")
    Flowable<SixCategoryData> getHardworkCategory(@Header("version") String version,
                                                            @Header("accessToken") String accessToken);
    /**
     * 奋斗者列表
     *
     * @param version
     * @param accessToken
     * @param category
     * @param page
     * @param per_page
     * @return
     */
    @GET("hardwork")
    Flowable<SixlistData> getHardworklist(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                          @Query("category") String category,
                                          @Query("page") int page,
                                          @Query("per_page") int per_page);

    /**
     * 奋斗者点赞
     *
     * @param version
     * @param accessToken
     * @param hardworkId
     * @return
     */
    @POST("hardwork/like")
    Flowable<SixDetailLikeData> postSixLikes(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                            @Query("hardworkId") String hardworkId);

    /**
     * 奋斗者评论
     *
     * @param version
     * @param accessToken
     * @param hardworkId
     * @param content
     * @return
     */
    @POST("hardwork/comments/add")
    Flowable<CourseComment> postSixComments(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                            @Query("hardworkId") String hardworkId,
                                            @Query("content") String content);

    /**
     * 奋斗者评论
     *
     * @param version
     * @param accessToken
     * @param hardworkId
     * @param content
     * @return
     */
    @POST("hardwork/comments/add")
    Flowable<CourseComment> addSixComment(@Header("version") String version,
                                          @Header("accessToken") String accessToken,
                                          @Query("hardworkId") String hardworkId,
                                          @Query("content") String content);
    /**
     * 奋斗者评论删除
     *
     * @param version
     * @param accessToken
     * @param repositoryId
     * @param commentId
     * @return
     */
    @POST("hardwork/comments/delete")
    Flowable<CourseComment> postDelComment(@Header("version") String version,
                                            @Header("accessToken") String accessToken,
                                            @Query("repositoryId") String repositoryId,
                                            @Query("commentId") int commentId);
    /**
     * 奋斗者评论跟帖列表
     *
     * @param version
     * @param accessToken
     * @param hardworkId
     * @param page
     * @param per_page
     * @return
     */
    @GET("hardwork/comments")
    Flowable<CourseDetailCommsData> getSixComments(@Header("version") String version,
                                      @Header("accessToken") String accessToken,
                                      @Query("repositoryId") String hardworkId,
                                      @Query("page") int page,
                                      @Query("per_page") int per_page);

    /**
     * 奋斗者-保存时间
     *
     * @param version
     * @param accessToken
     * @param hardworkId
     * @param time
     * @return
     */
    @POST("hardwork/time/save")
    Flowable<Httpresults> postSixTime(@Header("version") String version,
                                           @Header("accessToken") String accessToken,
                                           @Query("hardworkId") String hardworkId,
                                           @Query("time") String time);


    /**
     * 上传单个图片
     *
     * @param version
     * @param accessToken
     * @param category
     * @param body
     * @return
     */
    @Multipart
    @POST("image/upload")
    Flowable<ImageOneModel> uploadOneImage(@Header("version") String version,
                                         @Header("accessToken") String accessToken,
                                         @Query("category") int category,
                                         @Part("file\"; filename=\"image.png\"") RequestBody body);

    /**
     * 查看个人信息
     *
     * @param version
     * @param accessToken
     * @return
     */
    @GET("user/info")
    Flowable<Info> getMyResult(@Header("version") String version,
                               @Header("accessToken") String accessToken);


    /**
     * 个人信息-修改头像
     *
     * @param version
     * @param accessToken
     * @return
     */
    @POST("user/info/avatarImage")
    Flowable<Httpresults> modificationAvatarImage(@Header("version") String version,
                                         @Header("accessToken") String accessToken,
                                                  @Query("imageUrl") String imageUrl);

    /**
     * 个人信息-修改昵称
     *
     * @param version
     * @param accessToken
     * @return
     */
    @POST("user/info/nickName")
    Flowable<Httpresults> modificationNickName(@Header("version") String version,
                                                  @Header("accessToken") String accessToken,
                                                  @Query("nickName") String nickName);
    /**
     * 绑定手机
     *
     * @param version
     * @param accessToken
     * @param idnum
     * @param code
     * @param phone
     * @return
     */
    @POST("user/info/phone")
    Flowable<Httpresults> postAlterphone(@Header("version") String version,
                                         @Header("accessToken") String accessToken,
                                         @Query("idnum") String idnum,
                                         @Query("code") String code,
                                         @Query("phone") String phone
    );

}
