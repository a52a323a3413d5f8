/*
 * Turns the UI's INContact requests into ContactAPI calls and sends the parsed replies back to the
 * Handler the caller passed in. Most request methods show a shared progress dialog and start a
 * ContactAPI call with a JSONCallBack. When the reply's status is "true", Gson parses the JSON
 * into a Program or Record, and intentData posts it as a Message whose what code tells the handler
 * which reply arrived. The dialog is one static field shared by every instance, so any callback
 * may close a dialog that a different request opened. The constructor also fills ConstantClass.UID
 * from preferences when it is empty.
 */
package com.seldarel.uu.paradise.tv.app.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.api.JSONCallBack;
import com.seldarel.uu.paradise.tv.api.core.ContactAPI;
import com.seldarel.uu.paradise.tv.app.in.INContact;
import com.seldarel.uu.paradise.tv.utils.ActivityUtil;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.vos.Program;
import com.seldarel.uu.paradise.tv.vos.Record;
import com.seldarel.uu.paradise.tv.vos.ResultVO;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.PreferenceHelper;

public class IMContact implements INContact{

	/**
	 * Used to build the dialog and passed to every ContactAPI call; all callbacks and the dialog
	 * depend on it.
	 */
	Context context;
	/**
	 * Receives every result. The what codes and the bundle keys "record" and "program" that
	 * intentData writes are the only contract with the receiving screen.
	 */
	Handler handleros;
	/**
	 * Static, so all IMContact instances share one dialog. Overlapping requests show it once, and
	 * the first reply to arrive closes it while the other request is still pending.
	 */
	static Dialog dialog;//请求进度框

	public IMContact(Context con,Handler handleros) {
		this.context = con;
		// The static dialog replaces the one of any earlier instance; that one is closed first, as
		// nothing could close it later. After that, a dialogDismis from an older instance's
		// callback closes this new dialog.
		dialogDismis();
		dialog = ActivityUtil.getDialog(context, R.drawable.grviewtest);
		this.handleros = handleros;
		// The check is on the static UID, so only the first instance created while UID is empty
		// reads preferences; later instances skip the read.
		if (StringUtils.isEmpty(ConstantClass.UID)){
			//取得UID
			String uid = PreferenceHelper.readString(context,"smitv", ConstantClass.VALUEUID);
			ConstantClass.UID =uid;
		}

	}

	/**
	 *弹出进度框
	 * */
	public void dialogShow(){
		// Any exception thrown by show is swallowed, so the request still goes out with no dialog
		// on screen.
		try{
			// The isShowing test makes repeated calls harmless when a second request starts before
			// the first reply has arrived.
			if(dialog!=null&&!dialog.isShowing()){
				dialog.show();
			}
		}catch(Exception ex){

		}
	}
	/**
	 *关闭进度框
	 * */
	public static void dialogDismis(){
		// Static so callbacks and other classes can close the shared dialog without an instance.
		// Exceptions from dismiss are swallowed in the same way as in dialogShow.
		try{
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
		}catch(Exception ex){

		}
	}


	@Override
	public void getUserdataHistory() {
		dialogShow();
		ContactAPI.getUserdataHistory(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				// Only a status of exactly "true" posts a message. For example, status "false"
				// sends nothing to the handler but still closes the dialog, so the screen hears
				// nothing about a rejected request.
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					// The whole reply text is parsed, not a sub-field, so Program must map the
					// same JSON that produced resultVO.
					Program program =gson.fromJson(json,Program.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failure runs the base handling and closes the dialog but sends no message, so
				// the handler is never told that the request failed.
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getUserdataReport() {
		dialogShow();
		ContactAPI.getUserdataReport(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_TWO,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}
	@Override
	public void getUserdataCollect() {
		// The collection list is delivered under MESSAGE_INT_THREE, the only use of that code in
		// this class.
		dialogShow();
		ContactAPI.getUserdataCollect(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")) {
					Gson gson = new Gson();
					Program program = gson.fromJson(json, Program.class);
					intentData(ConstantClass.MESSAGE_INT_THREE, program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getClassfyC1() {
		dialogShow();
		ContactAPI.getClassifyC1(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					// MESSAGE_INT_ONE carries a Record here but a Program from getUserdataHistory.
					// A handler shared by both requests must read the bundle key that matches the
					// request it made.
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getClassfyC2() {
		dialogShow();
		ContactAPI.getClassifyC2(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramList(String c1, String c2, String age) {
		dialogShow();
		// c1, c2 and age are passed through unchanged. The resulting Program arrives under
		// MESSAGE_INT_TWO, the same code getUserdataReport uses for a Record.
		ContactAPI.getProgramList(context, c1, c2, age, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Program program =gson.fromJson(json,Program.class);
					intentData(ConstantClass.MESSAGE_INT_TWO,program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramDetail(String pid) {
		dialogShow();
		ContactAPI.getProgramDetail(context, pid, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramItem(String item_id) {
		dialogShow();
		ContactAPI.getProgramItem(context, item_id, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramCollect(String pid, String action) {
		dialogShow();
		ContactAPI.getProgramCollect(context, pid, action, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					// A collect action carries no payload. Success shows a toast and sends an
					// empty MESSAGE_INT_TWO so the screen can refresh its own state.
					ViewInject.toast("操作成功");
					handleros.sendEmptyMessage(ConstantClass.MESSAGE_INT_TWO);
				}else {
					// This toast covers only a reply whose status is not "true". Network errors go
					// to onFailure, which shows no toast.
					ViewInject.toast("操作失败");
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getCountUserdata(String item_id, String length) {
		dialogShow();
		// item_id and length are sent to the server. The reply body is never parsed, and neither
		// branch sends anything to the handler.
		ContactAPI.getCountUserdata(context, item_id, length, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")) {
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramHdlist() {
		dialogShow();
		// The HD list uses MESSAGE_INT_ONE with a Program, while the HD detail, item and game
		// calls below use the same code with a Record.
		ContactAPI.getProgramHdList(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")) {
					Gson gson = new Gson();
					Program program = gson.fromJson(json, Program.class);
					intentData(ConstantClass.MESSAGE_INT_ONE, program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}


		});
	}

	@Override
	public void getProgramHddetail(String pid) {
		dialogShow();
		ContactAPI.getProgramHdDetail(context, pid, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramHditem(String item_id) {
		dialogShow();
		ContactAPI.getProgramHdItem(context, item_id, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramHdgame(String item_id) {
		dialogShow();
		ContactAPI.getProgramHdGame(context,item_id, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getSearchList(String keyword) {
		dialogShow();
		// The search results arrive as a Program under MESSAGE_INT_TWO, while getSearchKeyword
		// below uses MESSAGE_INT_ONE. A screen that issues both can tell them apart by code.
		ContactAPI.getSearchList(context, keyword, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")) {
					Gson gson = new Gson();
					Program program = gson.fromJson(json, Program.class);
					intentData(ConstantClass.MESSAGE_INT_TWO, program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getSearchKeyword() {
		dialogShow();
		ContactAPI.getSearchKeyword(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Program program =gson.fromJson(json,Program.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getSearchKeyList(String k_id) {
		dialogShow();
		ContactAPI.getSearchKeyList(context, k_id, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Program program =gson.fromJson(json,Program.class);
					intentData(ConstantClass.MESSAGE_INT_TWO,program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getUserdataAchievement() {
		dialogShow();
		ContactAPI.getUserdataAchievement(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getUserdataGetPets() {
		dialogShow();
		ContactAPI.getUserdataGetPets(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getAdvertList() {
		dialogShow();
		ContactAPI.getAdvertList(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Program program =gson.fromJson(json,Program.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,program);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getUserRegister(String code,String ip) {
		// This call does not show the dialog, and its success path does not close it. Its failure
		// path still closes the shared dialog, which may belong to another pending request.
		ContactAPI.getUserRegister(context, code, ip,new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getVersion() {
		dialogShow();
		// The version data is delivered as a Record under MESSAGE_INT_TWO.
		ContactAPI.getVersion(this.context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_TWO,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getProgramCount(String pid, String itemId, String length,String type,final boolean next) {
		dialogShow();
		// The reply content is not read. On every success the handler gets an empty message: next
		// true sends MESSAGE_INT_TWO and next false sends MESSAGE_INT_ONE. On failure nothing is
		// sent.
		ContactAPI.getProgramCount(context, pid, itemId, length, type,new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
				}
				// 不论结果如何都通知 handler
				if (next){
					handleros.sendEmptyMessage(ConstantClass.MESSAGE_INT_TWO);
				}else {
					handleros.sendEmptyMessage(ConstantClass.MESSAGE_INT_ONE);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	/**
	 * 获取支付宝支付信息
	 * @param product_id 产品ID
	 */
	@Override
	public void getAliPayBarpay(final String product_id) {
		dialogShow();
		// product_id is final so the callback can read it later to choose the message code.
		ContactAPI.getAliPayBarpay(context, product_id, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					// The literal "0" selects the code, for example product_id "0" posts what
					// 10004 and "12" posts what 10009. Both carry the Record under "record".
					if (product_id.equals("0")){
						intentData(10004,record);
					}else {
						intentData(10009,record);
					}
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	/**
	 * 获取是否VIP状态
	 *
	 *  */
	@Override
	public void getAliPaycheckVIP(final boolean isdialog) {
		// isdialog controls both the dialog and the result code. true shows the dialog and posts
		// 10005, while false runs quietly and posts 10006.
		if (isdialog){
			dialogShow();
		}
		ContactAPI.getAliPaycheckVIP(context, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")) {
					Gson gson = new Gson();
					Record record = gson.fromJson(json, Record.class);
					if (isdialog) {
						intentData(10005,record);
					} else {
						intentData(10006,record);
					}
				}
				// dialogDismis runs even for a quiet check, so a background VIP check can close a
				// dialog that another pending request opened.
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getuserDataUpdate(String name, String sex) {
		dialogShow();
		// name and sex are sent as given. The updated record comes back under MESSAGE_INT_ONE.
		ContactAPI.getuserDataUpdate(context,name,sex,new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(ConstantClass.MESSAGE_INT_ONE,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	/**
	 * obtainMessage takes a Message from the pool already targeted at handleros. The Record is
	 * stored as a Parcelable under "record", so the receiver must use that exact key.
	 */
	private void intentData(int what,Record record){
		Message message = handleros.obtainMessage();
		message.what=what;
		Bundle b = new Bundle();
		b.putParcelable("record", record);
		message.setData(b);
		handleros.sendMessage(message);
	}
	/**
	 * The Program overload works the same way but uses the key "program". Which overload runs
	 * depends on the static type of the argument, so each request's Gson target type decides which
	 * key the handler sees.
	 */
	private void intentData(int what,Program prdata){
		Message message = handleros.obtainMessage();
		message.what=what;
		Bundle b = new Bundle();
		b.putParcelable("program", prdata);
		message.setData(b);
		handleros.sendMessage(message);
	}

	@Override
	public void getxmOrder(String product_id,String xmcode) {
		dialogShow();
		// Only product_id is sent with the order request. A successful reply is posted as a Record
		// under what 10008.
		ContactAPI.getxmOrder(context,product_id,new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
					Gson gson =new Gson();
					Record record =gson.fromJson(json,Record.class);
					intentData(10008,record);
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}

	@Override
	public void getxmNotify(String ordernum) {
		dialogShow();
		// The notify reply is not parsed, and neither branch sends anything to the handler; only
		// the dialog is closed.
		ContactAPI.getxmNotify(context, ordernum, new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO resultVO, String json) {
				if (resultVO.status.equals("true")){
				}
				dialogDismis();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialogDismis();
			}
		});
	}
}
