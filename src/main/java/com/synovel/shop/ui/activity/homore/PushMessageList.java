/*
 * Shows the user's push messages in a pull-to-refresh list, loaded page by page from the server.
 * Pulling down reloads page 0 and replaces the list, and pulling up requests the next page and
 * appends it. The server response fills mAllData, and the adapter is then told to redraw. A tap
 * marks a message read and opens its URL, a long press asks for confirmation before deleting on
 * the server, and a menu item marks all messages read. Leaving the screen posts a
 * MsgCountRefreshEvent.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.LogUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.interface_.OnItemEvents;
import com.synovel.shop.ui.adapter.PushMessageAdapter;
import com.synovel.shop.ui.vo.MsgCenterVo;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageList extends MyToolbarActivity {

    private PushMessageAdapter mAdapter;

    /**
     * Found in initView. initEvent and every response handler use it, so it must be looked up
     * before either runs.
     */
    PullToRefreshListView pullList;

    /**
     * Zero-based page index sent with each list request. A pull-down resets it to 0, a pull-up
     * increments it first, a failed pull-up decrements it again, and an empty result resets it to
     * 0.
     */
    private int pageer = 0;

    private boolean isPullDown = true;

    /**
     * The list handed to the adapter in initEvent. Loads, taps and deletes all change it in place
     * and then call notifyDataSetChanged.
     */
    private List<MsgCenterVo.DataBean> mAllData = new ArrayList<>();

    /**
     * List size after the previous successful load, used to detect a pull-up that added nothing.
     * Example: with 20 messages shown, a pull-up that returns an empty page leaves the size at 20,
     * which equals messageSize, so the "no more history" toast appears.
     */
    private int messageSize = 0;



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_list);
        // initView must run first, because initEvent reads pullList and noDataShow, which initView
        // looks up.
        initView();
        initEvent();
    }


    private TextView noDataShow;

    public void initView() {
        noDataShow = (TextView) findViewById(R.id.noDataShow);
        pullList = (PullToRefreshListView) findViewById(R.id.ptrList);
        autoRefresh();
    }

    public void autoRefresh() {
        Utils.runInMainThread(new Runnable() {
            @Override public void run() {
                // Puts the list into its refreshing state without scrolling the header into view.
                pullList.setRefreshing(false);
            }
        });
    }

    public void initEvent() {
        mAdapter = new PushMessageAdapter(this, mAllData);
        pullList.setAdapter(mAdapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts paging at page 0 and passes isPullDown as true, so the
                // response replaces the list instead of extending it.
                noDataShow.setVisibility(View.INVISIBLE);
                pageer = 0;
                requestData(pageer, true);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request. If the request fails, onMyFailure rolls it back,
                // so the next pull-up asks for the same page again.
                pageer++;
                requestData(pageer, false);
            }
        });

        mAdapter.setOnItemEvents(new OnItemEvents() {
            @Override public void onItemClickListenter(int position) {
                // Only a message with status 0 triggers the server read call. Setting status to 1
                // afterwards keeps a later tap on the same message from sending the call again.
                if (mAllData.get(position).getStatus() == 0) {
                    ShihuaUtil.readMessages(mAllData.get(position).getId(), mAllData.get(position).getAppPushMessageId());
                }
                ShihuaUtil.showProperActivity(mAllData.get(position).getUrl());
                mAllData.get(position).setStatus(1);
                mAdapter.notifyDataSetChanged();
            }

            // Deletion waits for confirmation. The position captured here picks the message to
            // delete.
            @Override public void onItemLongPressedListener(final int postion) {
                IosDialog.showNoTitleChoiceDialog(PushMessageList.this, "确认要删除此条消息？",
                        Constant.CANCEL_TEXT, Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {
                            @Override public void confirm() {
                                requestForDelete(postion);
                            }

                            @Override public void cancel() {

                            }
                        });

            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.msg_all_read:
                messageIsAllRead();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_center, menu);

        return true;
    }

    /**
     * The parameters shadow the fields of the same names, so inside the handler the field is
     * reached explicitly as PushMessageList.this.pageer.
     */
    public void requestData(final int pageer, final boolean isPullDown) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override protected void onMyJsonSuccess(String content) {
                try {
                    MsgCenterVo message = JsonUtils.fromJson(content, MsgCenterVo.class);
                    // A pull-down clears the old messages only after the response has parsed, so a
                    // failed parse leaves the previous list on screen.
                    if (isPullDown) mAllData.clear();
                    // If the response carries no data list, addAll throws. The catch below then
                    // stops the refresh indicator without touching the empty view.
                    mAllData.addAll(message.getData());
                    mAdapter.notifyDataSetChanged();
                    L.e("Size", mAllData.size() + "");
                    // mAllData is already updated at this point. The refresh indicator and the
                    // empty view are updated only when this runnable fires 800 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            pullList.onRefreshComplete();
                            // An empty result also resets the page index, so the next pull-up
                            // starts again from page 1.
                            if (mAllData.size() == 0) {
                                PushMessageList.this.pageer = 0;
                                noDataShow.setVisibility(View.VISIBLE);
                            } else {
                                noDataShow.setVisibility(View.GONE);
                                // Checked only for pull-ups, since a pull-down that returns the
                                // same number of messages is a normal reload.
                                if (messageSize == mAllData.size() && !isPullDown) {
                                    Toast.makeText(PushMessageList.this, "已经没有历史数据了", Toast.LENGTH_SHORT)
                                            .show();
                                }
                                messageSize = mAllData.size();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                    pullList.onRefreshComplete();
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Only a pull-up changed the page index before the request, so only a pull-up undoes
            // it.
            @Override protected void onMyFailure(String content) {
                super.onMyFailure(content);
                pullList.onRefreshComplete();
                if (!isPullDown) PushMessageList.this.pageer--;
            }

            @Override protected void onMyLogout(JSONObject json) {
                super.onMyLogout(json);
                pullList.onRefreshComplete();
            }
        };
        try {
            // The page index is sent as its decimal string.
            Utils.httpPost("/https:/api/message/list", Protocol.msgListBodyKyu(pageer + ""), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记所有信息已读
     */
    public void messageIsAllRead() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override public void onMySuccess(JSONObject json) {
                Toast.makeText(Utils.appContext, "消息全部已读", Toast.LENGTH_LONG).show();
                // On success the adapter is switched to its all-read display. The failure handler
                // below ignores the error, and no message is shown.
                mAdapter.setAllRead(true);
            }

            @Override protected void onMyFailure(JSONObject json) {

            }
        };

        try {
            Utils.httpPost("/https:/api/message/clsPushMes", Protocol.allMessageIsReadBody(), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestForDelete(final int postion) {
        // Captured before the request so the success handler can still identify the message. An
        // out-of-range position yields null, and then nothing is removed locally.
        final MsgCenterVo.DataBean item = postion < mAllData.size() ? mAllData.get(postion) : null;
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override public void onMySuccess(JSONObject json) {
                Toast.makeText(Utils.appContext, "删除成功", Toast.LENGTH_LONG).show();
                // The list may have changed since the dialog opened, so the message is found by
                // its id before removing.
                for (int i = 0; item != null && i < mAllData.size(); i++) {
                    // Ids are compared through their string form.
                    if (String.valueOf(mAllData.get(i).getId()).equals(String.valueOf(item.getId()))) {
                        mAllData.remove(i);
                        break;
                    }
                }
                // Only the empty view is shown here. The page index is left as it is.
                if (mAllData.size() <= 0) noDataShow.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }

            @Override protected void onMyFailure(JSONObject json) {
                Toast.makeText(Utils.appContext, "删除失败", Toast.LENGTH_LONG).show();
            }
        };

        try {
            // An out-of-range position makes get throw here. The catch below shows the "re-enter
            // the page" toast and reports the exception, and no request is sent.
            Utils.httpPost("/https:/api/message/delete", Protocol.msgDeleteBody(mAllData.get(postion).getId(),
                    mAllData.get(postion).getAppPushMessageId()), handler);
        } catch (Exception e) {
            Toast.makeText(Utils.appContext, "删除失败,请重新进入页面再操作", Toast.LENGTH_LONG).show();
            LogUtils.postCatchedException(e);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Posted when the screen closes, because reads, deletions or mark-all-read may have
        // changed the message count that subscribers show.
        EventDispatcher.post(new MsgCountRefreshEvent());
        EventDispatcher.unregister(this);
    }
}
