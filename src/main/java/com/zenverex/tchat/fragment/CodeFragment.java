/*
 * Fetches the user's QR code through the presenter, shows its image, and shares it to WeChat,
 * WeChat Moments, QQ or Qzone through a share board. init requests the code and builds
 * umShareListener once. getCodeSuccess stores the image URL and loads it into mCodeIv. The share
 * button builds a web share whose link is that URL. The share board callback checks that the
 * matching app is installed before sharing. Each outcome comes back to umShareListener, which
 * shows a toast with the platform label kept in flag.
 */
package com.zenverex.tchat.fragment;

import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.bean.CodeBean;
import com.zenverex.tchat.mvp.contract.CodeContract;
import com.zenverex.tchat.mvp.presenter.CodePresenter;

public class CodeFragment extends MvpBaseFragment<CodePresenter> implements CodeContract.View {

    private TextView nShareTv;

    private CodeBean codeBean;
    private EImageView mCodeIv;

    /**
     * Stays null until getCodeSuccess runs, and is the URL that sharedWeb shares.
     */
    private String imgUrl;

    //分享的信息
    private String shareUrl="";
    private String shareTitle="欢迎注册赤兔";
    private String shareSpe="点击注册";

    /**
     * Platform label set by the latest share callback. The share board offers only the four media
     * covered by the switch statements.
     */
    private String flag;

    private static String TAG="code";

    //友盟分享
    private UMShareListener umShareListener;


    @Override
    protected int loadLayout() {
        return R.layout.fragment_code;
    }

    @Override
    protected CodePresenter setPresenter() {
        return new CodePresenter();
    }

    @Override
    protected void init() {
        super.init();
        mPresenter.getCode(mContext);
        // A single listener is reused for every share through setCallback. onStart does nothing,
        // and only the result, error and cancel callbacks show a toast.
        umShareListener=new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Maps the platform to its display label, then shows a success toast with that
                // label.
                switch (share_media){
                    case QQ:
                        flag="QQ好友";
                        break;

                    case WEIXIN:
                        flag="微信好友";
                        break;

                    case QZONE:
                        flag="QQ空间";
                        break;

                    case WEIXIN_CIRCLE:
                        flag="朋友圈";
                        break;
                }


                Toast.makeText(getActivity(),flag+" 分享成功",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                // Same mapping as onResult, followed by a failure toast.
                switch (share_media){
                    case QQ:
                        flag="QQ好友";
                        break;

                    case WEIXIN:
                        flag="微信好友";
                        break;

                    case QZONE:
                        flag="QQ空间";
                        break;

                    case WEIXIN_CIRCLE:
                        flag="朋友圈";
                        break;
                }
                Toast.makeText(getActivity(),flag+" 分享失败",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // Same mapping again, followed by a cancel toast.
                switch (share_media){
                    case QQ:
                        flag="QQ好友";
                        break;

                    case WEIXIN:
                        flag="微信好友";
                        break;

                    case QZONE:
                        flag="QQ空间";
                        break;

                    case WEIXIN_CIRCLE:
                        flag="朋友圈";
                        break;
                }
                Toast.makeText(getActivity(),flag+" 分享取消了",Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void getCodeSuccess(CodeBean codeBean) {
        this.codeBean=codeBean;
        imgUrl=this.codeBean.getQrCodeUrl();
        // Shows the QR image in mCodeIv from the URL just stored.
        glide(imgUrl,mCodeIv);
    }

    @Override
    protected void onClickSet(int vId) {
        switch (vId){
            case R.id.ft_code_share_tv:

                // The QR image URL is the link target of the shared page.
                sharedWeb(imgUrl);

                break;

        }
    }

    //友盟分享网页
    private void sharedWeb(String url) {
        UMImage image = new UMImage(getActivity(), url);//网络图片
        UMWeb  web = new UMWeb(url);

        //标题
        web.setTitle(shareTitle);
        // The launcher icon serves as the thumbnail for both the image and the web share.
        UMImage thumb =  new UMImage(getActivity(), R.drawable.ic_launcher);
        image.setThumb(thumb);
        web.setThumb(thumb);
        web.setDescription(shareSpe);
        final ShareAction shareAction = new ShareAction(getActivity());
        // Sharing starts from this board click rather than directly. WeChat and Moments both need
        // WeChat installed, and QQ and Qzone both need QQ. If the app is missing, the board closes
        // and a toast asks the user to install it.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                        && !UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                    shareAction.close();
                    ToastSystemInfo("请先安装微信");
                } else if ((share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE)
                        && !UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                    shareAction.close();
                    ToastSystemInfo("请先安装QQ");
                } else {
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                }
            }
        });


        // The display list limits the board to the four platforms, and open() only shows the
        // board; the actual share happens in the callback above.
        shareAction.withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
    }















}
