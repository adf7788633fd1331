/*
 * Decides whether to offer a reduced-video speed mode, and switches remote users' publish states
 * when that mode is turned on or off. The shared static closeVidePeopleList records which users
 * were changed, so closeSpeedModeStatus can restore exactly those users. openSpeedModeStatus or
 * changeSpeedModeStatus must run first, since both of them create that list.
 */
package com.zalnotra.utils;

import android.content.Context;

import com.zalnotra.room.RoomSession;
import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpeedModeUtil {
	public static List<RoomUser> closeVidePeopleList;

	/**
	 * Returns true when CPU use is under 80% and the loss ratio is at most 0.12, or when the saved
	 * speedmode preference is true. For example, following 100 and followed 13 gives 0.13, so the
	 * result then depends on the preference.
	 */
	public static boolean isShowSpeedPop(Context context, long following, long followed) {
		double state = packetsLost(following, followed);// 丢包率

		if (CpuStatUtil.getUsedPercentValue(context) < 80 && !(state> 0.12) ) {// CPU使用率低于80%且丢包率不超过0.12
			return true;
		}

		if (SharePreferenceUtil.getBoolean(context, "speedmode", false) ) {
			return true;
		}
		return false;
	}


	/**
	 * Returns followed / following rounded half-up to two decimals, and 0 when either count is 0.
	 * For example, 7 / 50 gives 0.14.
	 */
	public static double packetsLost(long following,long followed) {

		double b1 = 0;
		if(following == 0 || followed == 0 ){
			return b1;
		}
		BigDecimal sball = new BigDecimal(Double.toString(following));
		BigDecimal other = new BigDecimal(Double.toString(followed));
		b1 = other.divide(sball, 2,BigDecimal.ROUND_HALF_UP).doubleValue();
		return b1;
	}

	/**
	 * Replaces the list with every playing user whose role is not 0, leaving out the local user,
	 * and returns that list.
	 */
	public static List<RoomUser> changeSpeedModeStatus(){
		List<RoomUser> playingList = RoomSession.getInstance().getPlatformMemberList();
		playingList = RoomSession.playingList;
		if(closeVidePeopleList !=null){
			closeVidePeopleList = null;
		}
		closeVidePeopleList = new ArrayList<>();
		RoomUser user ;
		for(int i = 0; i < playingList.size(); i++){
			user = playingList.get(i);
			if(user.role != 0  && !user.peerId.equals(TKRoomManager.getInstance().getMySelf().peerId)){
				closeVidePeopleList.add(user);
			}
		}
		return closeVidePeopleList ;
	}

	/**
	 * Collects non-role-0 remote users in state 2 or 3 and pushes new states for them: 2 becomes
	 * 4, and 3 becomes 1.
	 */
	public static void openSpeedModeStatus(){
		List<RoomUser> playingList = RoomSession.playingList;
		if(closeVidePeopleList !=null){
			closeVidePeopleList = null;
		}
		closeVidePeopleList = new ArrayList<>();
		RoomUser user ;
		for(int i = 0; i < playingList.size(); i++){
			user = playingList.get(i);
			if(user.role != 0  && !user.peerId.equals(TKRoomManager.getInstance().getMySelf().peerId)){
				if(user.publishState == 2 || user.publishState == 3){
					closeVidePeopleList.add(user);
				}
			}
		}
		for(int j = 0; j < closeVidePeopleList.size();j++){
			user = closeVidePeopleList.get(j);

			if(user.publishState == 2){
				DoubleShotUtils.getInstance().pushNewState(user, TKRoomManager.getInstance().getMySelf().peerId,4);
			}else if(user.publishState == 3){
				DoubleShotUtils.getInstance().pushNewState(user, TKRoomManager.getInstance().getMySelf().peerId,1);
			}
		}
	}
	/**
	 * Reverses the open mapping (4 back to 2, 1 back to 3) for each recorded user and empties the
	 * list. Decrementing i after remove(i) keeps reading index 0 until nothing is left.
	 */
	public static void closeSpeedModeStatus(){
		RoomUser user ;
		if(closeVidePeopleList != null && closeVidePeopleList.size() != 0){
			for(int i = 0; i < closeVidePeopleList.size(); i++){
				user = closeVidePeopleList.get(i);
				if(user.publishState == 4){
					DoubleShotUtils.getInstance().pushNewState(user, TKRoomManager.getInstance().getMySelf().peerId,2);
				}else if(user.publishState == 1){
					DoubleShotUtils.getInstance().pushNewState(user, TKRoomManager.getInstance().getMySelf().peerId,3);
				}
				closeVidePeopleList.remove(i);
				i--;
			}
		}
	}
	/**
	 * Adds the playing user with this peerId to the recorded list unless it is already there.
	 * closeVidePeopleList must already have been built, because it is not null-checked here.
	 */
	public static void changeVideoChangeUser(String peerId,int type){
		RoomUser   changeVideoUser = getChangeVideoUser(peerId);
		if(changeVideoUser != null){
			if (!closeVidePeopleList.contains(changeVideoUser)){
				closeVidePeopleList.add(changeVideoUser);
			}
		}
	}
	/**
	 * Scans the whole list without stopping early, so when peer ids repeat, the last match wins.
	 * It returns null when there is no match.
	 */
	private static RoomUser getChangeVideoUser(String peerId) {
		List<RoomUser> playingList = RoomSession.playingList;
		RoomUser   changeVideoUser = null;
		RoomUser   user;
		for (int i = 0; i < playingList.size(); i++) {
			user = playingList.get(i);
			if (user.peerId.equals(peerId) ) {
				changeVideoUser = user;
			}
		}
		return changeVideoUser;
	}
}
