package com.veltanor.network.api

import com.veltanor.common.model.AppVersion
import com.veltanor.common.model.Banner
import com.veltanor.common.model.BleGuide
import com.veltanor.common.model.CancelAccountWait
import com.veltanor.common.model.Device
import com.veltanor.common.model.Devices
import com.veltanor.common.model.DevicesList
import com.veltanor.common.model.Family
import com.veltanor.common.model.HomeDetails
import com.veltanor.common.model.HomeMembers
import com.veltanor.common.model.LogicBindDevice
import com.veltanor.common.model.MessageDetails
import com.veltanor.common.model.MessageList
import com.veltanor.common.model.NewsChildSettingList
import com.veltanor.common.model.NewsHostSetting
import com.veltanor.common.model.PhoneRegisterBean
import com.veltanor.common.model.ProductScene
import com.veltanor.common.model.QrCode
import com.veltanor.common.model.RoomSort
import com.veltanor.common.model.Rooms
import com.veltanor.common.model.SceneDetailsList
import com.veltanor.common.model.SceneIcon
import com.veltanor.common.model.SceneLogList
import com.veltanor.common.model.SendUp
import com.veltanor.common.model.SendUpgrade
import com.veltanor.common.model.Tokenbean
import com.veltanor.common.model.UpProgress
import com.veltanor.common.model.Upgrade
import com.veltanor.common.model.UploadFilebean
import com.veltanor.common.model.User
import com.veltanor.common.model.WxBindbean
import com.veltanor.common.model.WxCheckbean
import com.veltanor.common.model.recommendSceneList
import com.veltanor.common.model.sceneList
import com.veltanor.network.response.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 网络请求接口
 */

interface ApiInterface {

    /**
     * 家庭列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups")
    suspend fun groups(): BaseResponse<List<Family>>

    /**
     * user信息
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/user/queryUserVoById")
    suspend fun getQueryUser(): BaseResponse<User>

    /**
     * 获取第三方登录绑定的平台列表
     * @return [BaseResponse]
     */
    @GET("/uaa/v2/third-login-bind/list")
    suspend fun getWxBinds():BaseResponse<List<WxBindbean>>

    /**
     * 获取注销账号的申请状态
     * @return [BaseResponse]
     */
    @GET("/uaa/v2/log-out-apply")
    suspend fun getCancelAccountWait():BaseResponse<CancelAccountWait>

    /**
     * 新建家庭
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/groups")
    suspend fun newGroups(@Body formMap:Map<String,@JvmSuppressWildcards Any>): BaseResponse<Family>

    /**
     * 编辑家庭信息
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/groups")
    suspend fun editGroups(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 删除家庭
     * @return [BaseResponse]
     */
    @DELETE("/appbasic/v2/groups")
    suspend fun deleteGroups(@Query("groupId") groupId:String):BaseResponse<*>

    /**
     * 家庭成员列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/group-member")
    suspend fun groupMember(@Query("groupId") groupId:String):BaseResponse<List<HomeMembers>>


    /**
     * 高级设置-家庭新版-家庭管理删除家庭成员接口
     * @return [BaseResponse]
     */
    @DELETE("/appbasic/v2/group-member/{id}")
    suspend fun deleteMember(@Path("id") id:String):BaseResponse<*>


    /**
     * 高级设置-家庭新版-家庭管理编辑家庭成员接口
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/group-member")
    suspend fun editMember(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 高级设置-家庭新版-家庭转让接口
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/groups/transfer")
    suspend fun moveGroups(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 高级设置-家庭新版-离开家庭接口
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/group-member/leave")
    suspend fun leaveGroups(@Query("groupId") groupId:String):BaseResponse<*>

    /**
     * 加入成员高级设置-家庭新版-家庭管理加入成员接口
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/group-member")
    suspend fun joinMember(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>


    /**
     * 高级设置-家庭新版-家庭管理-获取当前Rooms
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/rooms")
    suspend fun rooms(@Query("groupId") groupId:String):BaseResponse<List<Rooms>>

    /**
     * 高级设置-家庭新版-家庭管理-编辑房间名称
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/roomNameEdit")
    suspend fun roomNameEdit(@Query("groupId") groupId:String,@Query("roomId") roomId:String,@Query("roomName") roomName:String):BaseResponse<List<Rooms>>

    /**
     * 高级设置-家庭新版-家庭管理-删除房间
     * @return [BaseResponse]
     */
    @DELETE("/appbasic/v2/groups/deleteRoom")
    suspend fun deleteRoom(@Query("roomId") roomId:String):BaseResponse<*>

    /**
     * 高级设置-家庭新版-家庭管理-房间排序
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/groups/roomSort")
    suspend fun roomSort(@Body formMap:@JvmSuppressWildcards List<RoomSort>):BaseResponse<*>

    /**
     * 家庭详情
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/{homeId}")
    suspend fun homeDetails(@Path("homeId") homeId:String):BaseResponse<HomeDetails>

    /**
     * 查询设备品类列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/category/list")
    suspend fun deviceType():BaseResponse<List<Device>>


    /**
     * 查询设备列表筛选接口
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/devices")
    suspend fun devices(@Query("groupId") groupId:String, @Query("categoryId") categoryId:String, @Query("modelFunctionId") modelFunctionId:String, @Query("modelFunctionLookUpId") modelFunctionLookUpId:String,@Query("filterSceneFunction") filterSceneFunction:Boolean):BaseResponse<List<Devices>>

    /**
     * 查询设备列表接口
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/devices")
    suspend fun devices(@Query("groupId") groupId:String):BaseResponse<List<Devices>>


    /**
     * 查询设备型号列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/products/list")
    suspend fun deviceslist(@QueryMap formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<List<DevicesList>>

    /**
     * 查询手机号是否注册
     * @return [BaseResponse]
     */
    @GET("/uaa/v2/public/checkPhoneIsRegister")
    suspend fun checkPhoneIsRegister(@Query("phone") phone:String):BaseResponse<PhoneRegisterBean>

    /**
     * 重置手机号
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/app/users/reset-phone")
    suspend fun resetPhone(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 发送验证码
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/sms/code")
    suspend fun code(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 验证码登录
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/login")
    suspend fun login(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<Tokenbean>

    /**
     * 忘记密码
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/app/users/reset-pass")
    suspend fun resetPass(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>


    /**
     * 修改个人信息
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/user/updateUserInfo")
    suspend fun updateUserInfo(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 查询app最新版本
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/appVersion/public/query")
    suspend fun appVersion(@Query("platform") platform:String):BaseResponse<AppVersion>

    /**
     * 创建房间
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/groups/creatRoom")
    suspend fun createRoom(@Query("homeId") homeId:String,@Query("roomName") roomName:String):BaseResponse<List<Rooms>>

    /**
     * 查询设备引导图
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/device/guideImage")
    suspend fun guideImage(@Query("productId") productId:String):BaseResponse<BleGuide>

    /**
     * 邀请成员加入家庭
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/group-invite")
    suspend fun invitePhone(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 判断是否手机app发现相同名称的设备
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/device/skip/recent-network")
    suspend fun recentNetwork(@Query("deviceName") deviceName:String):BaseResponse<Boolean>

    /**
     * 生成邀请二维码
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/group-invite/create-qrcode")
    suspend fun createQrcode(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<QrCode>

    /**
     * 高级设置-家庭新版-设备删除 接口
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/groups/device-delete")
    suspend fun deviceDelete(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 高级设置-家庭新版-变更所属接口
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/device/move-batch")
    suspend fun moveDevice(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 高级设置-家庭新版-编辑设备信息/编辑设备房间信息
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/device")
    suspend fun deviceEdit(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 高级设置-家庭新版-根据ID重命名设备
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/device/rename")
    suspend fun deviceRename(@Query("deviceId") deviceId:String,@Query("deviceTagName") deviceTagName:String):BaseResponse<*>

    /**
     * 首页设备排序
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/groups/device-sort")
    suspend fun deviceSort(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>


    /**
     * 绑定逻辑设备
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/device/logicBindDevice")
    suspend fun logicBindDevice(@Query("deviceName") deviceName:String,@Query("sn") sn:String,@Query("currentHomeId") currentHomeId:String):BaseResponse<LogicBindDevice>

    /**
     * mcu升级设备列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/mcuVersion/upgrade/device-list")
    suspend fun mcuUpgrade(@Query("homeId") homeId:String):BaseResponse<List<Upgrade>>

    /**
     * mcu升级
     * @return [BaseResponse]
     */
    @POST("/control/v2/projects/constructRRpc/batch-upgrade")
    suspend fun mcuUpgrade(@Body formMap:SendUp):BaseResponse<List<SendUpgrade>>

    /**
     * mcu升级进度
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/mcuVersion/batch-progress")
    suspend fun upProgress(@Body formMap:@JvmSuppressWildcards SendUp):BaseResponse<List<UpProgress>>



    /**
     * 第三方登录绑定
     * @return [BaseResponse]
     */
    @PUT("/uaa/v2/third-login-bind")
    suspend fun thirdLoginBind(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<*>

    /**
     * 第三方登录
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/login/third-part")
    suspend fun thirdPart(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<Tokenbean>

    /**
     * 第三方登录绑定/手机号校验
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/login/third-part/check")
    suspend fun wxCheck(@Body formMap:Map<String,@JvmSuppressWildcards Any>):BaseResponse<WxCheckbean>

    /**
     * 上传图片
     * @return [BaseResponse]
     */
    @Multipart
    @POST("/storage/v2/file/uploadFile")
    suspend fun uploadFile(@Part("filePath") filePath: RequestBody, @Part("storage") storage: RequestBody, @Part file: MultipartBody.Part):BaseResponse<UploadFilebean>

    /**
     * 修改极光id
     * @return [BaseResponse]
     */
    @POST("/notify/v2/push/token")
    suspend fun jpushToken(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>



    /**
     * 用户注销申请
     * @return [BaseResponse]
     */
    @POST("/uaa/v2/log-out-apply")
    suspend fun cancelAccount(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 撤销注销账号申请
     * @return [BaseResponse]
     */
    @DELETE("/uaa/v2/log-out-apply")
    suspend fun recallCancelAccount():BaseResponse<*>


    /**
     * 消息免打扰设置
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/push-set/disturb")
    suspend fun disturbNewSetting(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>


    /**
     * 新消息-》新消息设置（主页面）
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/push-set")
    suspend fun newsSettingHost():BaseResponse<NewsHostSetting>


    /**
     * 开关消息切换
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/push-set")
    suspend fun switchNewsSetting(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>


    /**
     * 新消息-》新消息设置（二级页面）
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/push-set/item-detail")
    suspend fun newsChildSettingDetail(@Query("category") category: String,@Query("homeId") homeId: String):BaseResponse<List<NewsChildSettingList>>

    /**
     * 清空全部消息
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/messages/clear")
    suspend fun clearMessage(@Query("type")type:String,@Query("homeId") homeId: String):BaseResponse<*>
    /**
     * 查询新闻轮播图
     */
    @GET("/appbasic/v2/app/news/queryNewsListByBanner")
    suspend fun queryNewsListByBanner(@Query("code")code:String,@Query("isBanner")isBanner:Boolean):BaseResponse<List<Banner>>



    /**
     * 场景-家庭下的场景列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene/list")
    suspend fun sceneList(@Query("groupId") groupId:String?):BaseResponse<List<sceneList>>

    /**
     * 场景-手动执行场景
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene/do-manual")
    suspend fun doScene(@Query("id") id: String):BaseResponse<*>

    /**
     * 场景-启动场景/停止场景
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene/use")
    suspend fun startScene(@Query("id") id: String,@Query("use") use:Boolean):BaseResponse<*>

    /**
     * 场景-家庭下的推荐场景列表
     * @return [BaseResponse]
     */
    @GET("/device/v2/scene-recommend-category/list-scene")
    suspend fun recommendScene():BaseResponse<List<recommendSceneList>>


    /**
     * 场景-查询场景详情
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene/{id}")
    suspend fun sceneDetails(@Path("id") id: String):BaseResponse<SceneDetailsList>

    /**
     * 场景-查询推荐场景详情
     * @return [BaseResponse]
     */
    @GET("/device/v2/scene-recommend")
    suspend fun recommendSceneDetails(@Query("id") id: String,@Query("groupId") groupId: String):BaseResponse<SceneDetailsList>

    /**
     * 场景-编辑场景
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/scene")
    suspend fun editScene(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 场景-创建场景
     * @return [BaseResponse]
     */
    @POST("/appbasic/v2/scene")
    suspend fun createScene(@Body formMap:@JvmSuppressWildcards Map<String, Any>):BaseResponse<*>

    /**
     * 场景-删除场景
     * @return [BaseResponse]
     */
    @DELETE("/appbasic/v2/scene/{id}")
    suspend fun deleteScene(@Path("id") id: String):BaseResponse<*>

    /**
     * 场景-查询场景图标
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene/icon-list")
    suspend fun sceneIcon():BaseResponse<List<SceneIcon>>

    /**
     * 场景-日志列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/scene-log/page")
    suspend fun sceneLogs(@Query("groupId") groupId:String,@Query("page") page:Int,@Query("size") size:Int):BaseResponse<SceneLogList>

    /**
     * 场景-执行动作列表
     * @return [BaseResponse]
     */
    @GET("/device/v2/product-scene/list")
    suspend fun sceneAction(@Query("deviceId") deviceId:String,@Query("type") type:String):BaseResponse<List<ProductScene>>

    /**
     * 场景-清空场景日志
     * @return [BaseResponse]
     */
    @DELETE("/appbasic/v2/scene-log/clear")
    suspend fun deleteSceneLog(@Query("groupId") groupId:String):BaseResponse<*>

    /**
     * 查询消息列表
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/messages/page")
    suspend fun messagesList(@Query("homeId") homeId: String,@Query("page") page:Int,@Query("size") size:Int):BaseResponse<MessageList>

    /**
     * 推送心跳
     * @return [BaseResponse]
     */
    @POST("/notify/v2/push/ping")
    suspend fun ping():BaseResponse<*>


    /**
     * 查询消息详情
     * @return [BaseResponse]
     */
    @GET("/appbasic/v2/messages/{id}")
    suspend fun messageDetails(@Path("id") id: String):BaseResponse<MessageDetails>

    /**
     * 标记消息已读
     * @return [BaseResponse]
     */
    @PUT("/appbasic/v2/messages/read/{id}")
    suspend fun readMessage(@Path("id") id: String):BaseResponse<*>



}
