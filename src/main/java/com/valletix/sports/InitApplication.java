/*
 * Application subclass that sets up the app when the process starts. The constructor registers the
 * sharing platform keys, and attachBaseContext installs multidex. onCreate then initialises the
 * HTTP layer, screen autosizing, Umeng analytics, Umeng push and the vendor push channels. The
 * push setup wires three parts: a message handler that builds custom notifications and toasts
 * custom messages on the main thread, a click handler that maps a notification's "controller"
 * extra to an EventBus code or an activity, and a registration callback that stores the device
 * token and broadcasts UPDATE_STATUS_ACTION. The class also implements Glide's module interface to
 * give the image disk cache its size, and it exposes a static instance and application context.
 */
package com.valletix.sports;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MemberApplyListActivity;
import com.valletix.sports.activity.MessageTeamActivity;
import com.valletix.sports.activity.NewMessageActivity;
import com.valletix.sports.activity.PreferentialRemindActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.httplib.HttpApp;
import com.valletix.sports.push.UmengNotificationService;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import me.jessyan.autosize.AutoSizeConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class InitApplication extends MultiDexApplication implements com.bumptech.glide.module.GlideModule{
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static InitApplication instance;
    /**
     * Application context for code that has no Context of its own; it is null until onCreate runs.
     */
    public static Context sContext;
    private final static String TAG = "com.valletix.sports.InitApplication";
    //推送注册状态更新的广播action
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Created on the main looper in initPush. dealWithCustomMessage posts through it, so it must
     * exist before Umeng delivers any custom message.
     */
    private Handler mainHandler;
    /**
     * Sharing platform keys are registered at construction, which runs before attachBaseContext
     * and onCreate, so they are in place before any other code in this class runs.
     */
    public InitApplication(){
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER","QQ_APP_KEY_PLACEHOLDER");
        PlatformConfig.setSinaWeibo("SINA_APP_KEY_PLACEHOLDER","SINA_APP_SECRET_PLACEHOLDER","https://sns.whalecloud.com/sina2/callback");
    }
    /**
     * Installing multidex in attachBaseContext loads the secondary dex files before onCreate, so
     * classes outside the main dex can be used during start-up.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance and context are assigned first so that the initialisation calls
        // after them, and anything those calls trigger, can already reach them.
        instance = this;
        sContext = getApplicationContext();
        HttpApp.init(this,false);
        AutoSizeConfig.getInstance().setExcludeFontScale(true);//不跟随系统字体大小
        //umeng
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "UMENG_APP_KEY_PLACEHOLDER");
        // Push setup runs after UMConfigure.init, and the vendor channels are registered after
        // push setup, so Umeng is configured before PushAgent and the vendor registrars are used.
        initPush();
        MiPushRegistar.register(this, "XIAOMI_APP_ID_PLACEHOLDER", "XIAOMI_APP_KEY_PLACEHOLDER");
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER");
        OppoRegister.register(this, "OPPO_APP_KEY_PLACEHOLDER", "OPPO_APP_SECRET_PLACEHOLDER");
    }
    public static InitApplication getInstance() {
        return instance;
    }

    private void initPush() {

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Binds the device to the stored user id under the alias type "userId". With no stored id
        // the alias is "-1", and the callback ignores the result.
        mPushAgent.setAlias(PreferenceUtils.getString(this,"userId","-1"),"userId",new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        mainHandler = new Handler(getMainLooper());
        // Limits the notifications kept on display to two, and hands push intents to
        // UmengNotificationService.
        mPushAgent.setDisplayNotificationNumber(2);
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
//使用完全自定义处理
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            // Ordinary notification messages keep the default handling unchanged.
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }



            // The click tracking and the Toast are posted to mainHandler so they run on the main
            // looper, whatever thread delivers the message. The Toast shows the message's custom
            // payload.
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });

            }



            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom RemoteViews layout, filled with title, text
                // and both icons. For example, builder_id 0 falls to the default branch and the
                // SDK's own style.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        // The small icon is set both in the layout and on the builder, and
                        // auto-cancel removes the notification once it is tapped.
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        });
        /**
         * 自定义通知打开动作的回调处理，
         * 启动Activity需添加Intent.FLAG_ACTIVITY_NEW_TASK
         * */
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            // Routes a tapped notification by its "controller" extra. List controllers post an
            // EventBus code, detail controllers open a screen with modelId, and unknown
            // controllers do nothing.
            @Override
            public void launchApp(Context context, UMessage msg) {

                // Without a controller extra there is no target, so nothing is done.
                if (msg.extra == null || msg.extra.get("controller") == null) {
                    return;
                }
                // modelId is read once for all cases and is null when that extra is absent; each
                // case decides how to use it.
                String modelId = msg.extra.get("modelId");

                switch (msg.extra.get("controller")) {
                    /**
                     * 动态列表
                     */
                    case "momentsList":

                        // List controllers open no screen. momentsList posts 1022, momentsVideo
                        // 1023, matchList 1024 and themeList 1025, for whichever EventBus
                        // subscribers handle those codes.
                        EventBusHelper.post(new EventMessage(1022));
                        break;

                    /**
                     * 动态视频
                     */
                    case "momentsVideo":

                        EventBusHelper.post(new EventMessage(1023));

                        break;

                    /**
                     * 赛事列表
                     */
                    case "matchList":
                        EventBusHelper.post(new EventMessage(1024));
                        break;

                    /**
                     * 赛事详情
                     */
                    case "matchDetail":
                        // Here modelId must be a decimal integer, because it is sent as an Integer
                        // "matchId"; the other detail cases pass it on as a String.
                        Intent matchDetailIntent = new Intent(context, CompetitionDetailActivity.class);
                        matchDetailIntent.putExtra("matchId",Integer.valueOf(modelId));
                        matchDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // startActivity here is the application's own method, not the callback's
                        // context.
                        startActivity(matchDetailIntent);

                        break;

                    /**
                     * 动态详情
                     */
                    case "momentsDetail":
                        Intent dynamicDetailIntent = new Intent(context, DynamicDetailActivity.class);
                        dynamicDetailIntent.putExtra("id", modelId);
                        dynamicDetailIntent.putExtra("scroll",false);
                        dynamicDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dynamicDetailIntent);

                        break;

                    /**
                     * 话题列表
                     */
                    case "themeList":

                        EventBusHelper.post(new EventMessage(1025));
                        break;


                    /**
                     * 话题详情
                     */
                    case "themeDetail":
                        Intent themeDetailIntent = new Intent(context, TopicDetailActivity.class);
                        themeDetailIntent.putExtra("themeId",modelId );
                        themeDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(themeDetailIntent);

                        break;

                    /**
                     * 教学视频详情
                     */
                    case "teachingVideo":
                        Intent teachingIntent = new Intent(context, TeachingDetailActivity.class);
                        teachingIntent.putExtra("id",modelId );
                        teachingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(teachingIntent);

                        break;

                    /**
                     * 消息列表
                     * 2：球队消息
                     * 4：球队申请提醒
                     * 6：评论
                     * 7：赞
                     * 8：优惠
                     * 9：粉丝
                     */
                    case "messageList":
                        // modelId is compared with equals, so it must be present for this
                        // controller. A value outside 2, 4, 6, 7, 8 and 9, such as "5", opens
                        // nothing.
                        if (modelId.equals("2")) {//球队消息

                            Intent messageteamIntent = new Intent(context, MessageTeamActivity.class);
                            messageteamIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(messageteamIntent);
                        }else if (modelId.equals("4")) {//球队申请提醒

                            Intent memberApplyIntent = new Intent(context, MemberApplyListActivity.class);
                            memberApplyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(memberApplyIntent);
                        }else if (modelId.equals("6")) {//评论

                            Intent commentIntent = new Intent(context, NewMessageActivity.class);
                            commentIntent.putExtra("from","comment" );
                            commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(commentIntent);
                        }else if (modelId.equals("9")) {//粉丝

                            Intent fanIntent = new Intent(context, NewMessageActivity.class);
                            fanIntent.putExtra("from","fans" );
                            fanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(fanIntent);
                        }else if (modelId.equals("7")) {//赞

                            Intent praiseIntent = new Intent(context, NewMessageActivity.class);
                            praiseIntent.putExtra("from","praise" );
                            praiseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(praiseIntent);
                        }else if (modelId.equals("8")) {//优惠

                            Intent preferIntent = new Intent(context, PreferentialRemindActivity.class);
                            // This screen receives "from" as the int 0, whereas NewMessageActivity
                            // receives it as a String.
                            preferIntent.putExtra("from",0 );
                            preferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(preferIntent);
                        }
                        break;

                    default:
                        break;

                }
            }

            @Override
            public void openUrl(Context context, UMessage msg) {

                // The pushed url is forwarded unchanged, and PromotionalActivity is opened even
                // when msg.url is null.
                String url  = msg.url;
                Intent intent = new Intent(context, PromotionalActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                // Activity-type clicks keep the SDK's default handling.
                super.openActivity(context, msg);
            }

            // Custom-action clicks do nothing because the body is empty.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
            }

        });
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i("device token","device token: "+deviceToken);

                // The token is kept in preferences under "UmengPushDeviceToken" for other code to
                // read before the status broadcast goes out.
                PreferenceUtils.putString(InitApplication.this,"UmengPushDeviceToken", deviceToken);
                // Success and failure send the same UPDATE_STATUS_ACTION broadcast with no extras,
                // so the intent itself does not tell receivers the outcome.
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: "+s +" "+s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
    }


    /**
     * The Glide disk cache lives in the app's internal cache directory under "image_cache", with a
     * limit of 150 * 1024 * 1024 = 157,286,400 bytes.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150MB
        builder.setDiskCache( new InternalCacheDiskCacheFactory(context, "image_cache", 150 * 1024 * 1024));
    }

    /**
     * No components are registered, so Glide keeps its default loaders.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
