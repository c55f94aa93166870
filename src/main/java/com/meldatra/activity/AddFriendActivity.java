/*
 * Searches chat users by keyword, lets the user pick one and write a verification note, then sends
 * a friend request. The search runs on a worker thread and reports to mHandler by message code,
 * and the handler updates the list on the main thread. Tapping a result turns away the user's own
 * account and existing friends found by findFriends, then opens an EditDialog. Confirming looks up
 * the target's avatar over HTTP, and addFriend then adds the roster entry and sends a JSON Session
 * of type msg_type_add_friend on another worker thread. The fields listUser, dzcjName and des are
 * written on the main thread and read from the worker threads.
 */
package com.meldatra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meldatra.WeChatApplication;
import com.meldatra.adapter.AddFriendAdapter;
import com.meldatra.bean.Child;
import com.meldatra.bean.Group;
import com.meldatra.bean.Session;
import com.meldatra.util.PreferencesUtils;
import com.meldatra.util.ToastUtil;
import com.meldatra.util.XmppUtil;
import com.meldatra.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.packet.Presence;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IMSearchUserInfoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.widget.pop.EditDialog;
import tv.aniu.dzlc.user.UserManager;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

	public TextView btn_cancel, btn_ok;
	private String currentUsername;
	private TextView btn_search;

	private LoadingDialog loadingDialog;

	private EditText search_key;
	private ListView search_list;
	private String search_content;

	public AddFriendAdapter addFriendAdapter;
	private LayoutInflater layoutInflater;
	public List<Session> listUser;
	public String des;


	/**
	 * Created on the main thread, so these messages run there. Code 1 shows results, -1 reports no
	 * match and 2 confirms the request was sent. The loading dialog is dismissed first only if it
	 * is showing, because code 2 arrives without the dialog being open.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			switch (msg.what) {
			case 1:
				addFriendAdapter = new AddFriendAdapter(AddFriendActivity.this, listUser);
				search_list.setAdapter(addFriendAdapter);
				break;
			case -1:
				ToastUtil.showLongToast(AddFriendActivity.this,"未查询到信息");
				break;
			case 2:
				ToastUtil.showLongToast(AddFriendActivity.this, "邀请已发送");
				break;
			}
		}
	};

	// 开启搜索线程
	private void searchUser() {

		loadingDialog.show();
		// The XMPP search blocks, so it runs off the main thread. listUser is replaced as a whole,
		// and the size check needs searchUsers to return a non-null list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				listUser = XmppUtil.searchUsers(
						WeChatApplication.xmppConnection, search_content);
				if (listUser.size() > 0) {
					mHandler.sendEmptyMessage(1);
				} else {
					mHandler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	@Override
	public int getContentViewResourceId() {
		return R.layout.activity_imsearch;
	}

	@Override
	public void initView() {
		setTitleText("添加好友");
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setTitle("正在查询...");		
		currentUsername = PreferencesUtils
				.getSharePreStr(this, "username");

		search_key = findViewById(R.id.search_key);
		btn_search = findViewById(R.id.btn_search);
		search_list = findViewById(R.id.search_list);
		search_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		search_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getFrom holds the account name, which is checked against the name saved
						// in preferences and then against the current user's uid.
						String strName = listUser.get(position).getFrom();
						if (strName.equals(currentUsername)) {
							ToastUtil.showLongToast(
									getApplicationContext(),
									"不能添加自己为好友");
						} else {
							dzcjName = listUser.get(position).getDzcjName();
							Log.e("点击好友", new Gson().toJson(listUser.get(position)));
							if (listUser.get(position).getFrom().equals(UserManager.getInstance().getAniuUid())) {
								toast("请勿添加自己为好友");
								return ;
							}

							// The result is built synchronously on the main thread from the live
							// roster. With no groups at all, no one can already be a friend, so
							// the dialog opens at once.
							ArrayList<Group> groups = findFriends();
							if (groups == null || groups.size()==0){
								showDialog(strName,listUser.get(position).getFrom());
								return;
							}
							// Only the first group is checked, and each child username is the part
							// of the JID before '@', so it compares directly with getFrom.
							for (int i=0;i<groups.get(0).getChildList().size();i++){
								Log.e("DDDDDDDDDDDD",groups.get(0).getChildList().get(i).getUsername());
								if (listUser.get(position).getFrom().equals(groups.get(0).getChildList().get(i).getUsername())){
									//表示已经是好友了
									toast("请勿重复添加好友");
									return;
								}
							}

							showDialog(strName,listUser.get(position).getFrom());
						}
					}


				});

		btn_search.setOnClickListener(this);

		findViewById(R.id.activity_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through its buttons. Every caller passes
	 * the same getFrom value as both strName and aniuUid.
	 */
	private void showDialog(String strName,String aniuUid){
		final EditDialog editDialog = new EditDialog(activity);
		editDialog.setCancelable(false);
		editDialog.setHint("请填写好友验证信息");
		editDialog.setNegativeListener(v -> editDialog.dismiss());
		editDialog.setPositiveListener(v -> confirmAddFriend(editDialog, strName, aniuUid, v));
		editDialog.show();
	}


	public String dzcjName;

	private void confirmAddFriend(EditDialog editDialog, String strName, String aniuUid, View v) {
		// Blank verification text does nothing and leaves the dialog open for another try.
		if (TextUtils.isEmpty(editDialog.getEditText())) {
			return;
		}

		searchUserInfoByAniuUid(aniuUid, strName);
		des = editDialog.getEditText();
	}


	/**
	 * Looks up the target's profile by uid. On success the returned avatar is sent with the
	 * request; on error a fixed fallback image address is used instead. Either way, addFriend runs
	 * next.
	 */
	private void searchUserInfoByAniuUid(String aniuUid, String strName) {
		TreeMap<String, String> map = new TreeMap<>();
		map.put("aniuUid", aniuUid);
		RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchUserInfoByAniuUid(map)
				.execute(new Callback4Data<IMSearchUserInfoBean.DataBean>() {

					@Override
					public void onAfter() {
						Log.e("顶顶顶顶","3333");
					}

					@Override
					public void onError(@NotNull BaseResponse response) {
						Log.e("顶顶顶顶","22222");
						Log.e("顶顶顶顶","111111");
						addFriend(strName, "https://pics5.baidu.com/feed/d6ca7bcb0a46f21f8f4566fb9e85f5690d33ae4b.jpeg?token=4d5e78704d1c96b9ec07f9455735cf32");
					}

					@Override
					public void onResponse(IMSearchUserInfoBean.DataBean data) {
						addFriend(strName, data.getAvatar());
						Log.e("顶顶顶顶","111111");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Blank input is ignored, so no search thread or loading dialog starts.
			search_content = search_key.getText().toString();
			if (TextUtils.isEmpty(search_content)){
				return;
			}
			searchUser();
			break;
		default:
			break;
		}
	}

	// 添加好友
	private void addFriend(final String strName,String icon) {
		// Runs on a worker thread because roster and message calls block. The entry name is a JSON
		// map of dzcjName and dzcjIcon, so the roster carries the display name and avatar. The
		// group is created before the user is added to it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HashMap<String,String> map = new HashMap<>();
					map.put("dzcjName",dzcjName);
					map.put("dzcjIcon",icon);
					Roster roster = WeChatApplication.xmppConnection
							.getRoster();
					XmppUtil.addGroup(roster, "我的好友");
					XmppUtil.addUsers(
							roster,
							strName
									+ "@"
									+ WeChatApplication.xmppConnection
											.getServiceName(),new Gson().toJson(map), "我的好友");

					// 添加请求好友的信息并发送验证消息
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

					// The receiver sees this session as a friend request: from and to are account
					// names, content is the note typed in the dialog, and the sender's own
					// nickname and avatar travel with it.
					Session session = new Session();
					session.setFrom(currentUsername);
					session.setDzcjName(UserManager.getInstance().getNickname());
					session.setTo(strName);
					session.setDzcjIcon(UserManager.getInstance().getAvatar());
					session.setType("msg_type_add_friend");
					session.setContent(des);
					session.setTime(sdf.format(new Date()));
					XmppUtil.sendMessage(WeChatApplication.xmppConnection,
							new Gson().toJson(session), strName);


					// Posted only if every step above succeeds; any exception is just printed, so
					// no confirmation toast appears.
					mHandler.sendEmptyMessage(2);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Rebuilds friend groups from the live roster and returns as soon as the first group is built,
	 * so the list holds at most one group. If the roster read throws, the result is an empty list.
	 */
	public ArrayList<Group> findFriends() {
		ArrayList<Group> data = new ArrayList<>();
		try {
			Roster roster = WeChatApplication.xmppConnection.getRoster();
			Group group;
			
			for (RosterGroup rosterGroup : roster.getGroups()) {
				group = new Group();
				Log.e("dddd",group.getGroupName()+"");
				group.setGroupName(rosterGroup.getName());
				Collection<RosterEntry> rosterEntries = rosterGroup.getEntries();
				List<Child> offLine_child = new ArrayList<>(); // 离线好友集合
				List<Child> online_child = new ArrayList<>(); // 在线好友集合
				for (RosterEntry rosterEntry : rosterEntries) {
					// Keeps only entries whose subscription type name is "both", meaning each side
					// follows the other's presence.
					if (rosterEntry.getType().name().equals("both")) {
						Presence presence = roster.getPresence(rosterEntry.getUser());
						Child child = new Child();
						// The username is the local part of the JID, for example "alice@server"
						// becomes "alice".
						child.setUsername(rosterEntry.getUser().split("@")[0]);
						child.setDzcjName(rosterEntry.getName());
						Log.e("联系人名字",rosterEntry.getName());
						Log.e("联系人名字",rosterEntry.getUser());
						// Available contacts go to the online list and the rest to the offline
						// list. Mood uses the presence status text, or the online or offline label
						// when that is empty.
						if (presence.isAvailable()) { // 按状态分组，在线为true
							child.setOnline_status("1");
							online_child.add(child);
						} else {
							child.setOnline_status("0");
							offLine_child.add(child);
						}
						if (!TextUtils.isEmpty(presence.getStatus())) {
							child.setMood(presence.getStatus());
						} else {
							if ("1".equals(child.getOnline_status())) {
								child.setMood("在线");
							} else {
								child.setMood("离线");
							}
						}
					}
				}
				// 默认显示在线的好友在前面
				online_child.addAll(offLine_child);
				// Online friends sit ahead of offline ones in a single list.
				group.setChildList(online_child);
				data.add(group);
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
