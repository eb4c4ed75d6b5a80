/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, age, phone, WeChat name
 * and invitation code. initView asks the presenter for the user detail, and user() fills the rows
 * from the reply. Each edit dialog, and the date picker, puts one key into the shared profileEdits
 * map and sends the whole map through presenter.getUserInfo. On success, uesrInfo requests the
 * detail again so the rows refresh. An avatar pick comes back through onActivityResult and is
 * uploaded, and upload() sends the returned path as one more profile edit; sign-out and account
 * deletion share one confirm prompt whose OK action is chosen by longoff.
 */
package com.wellatro.android.world.ui.personal;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weigan.loopview.LoopView;
import loopview.internal.OnItemSelectedListener;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UploadBean;
import com.wellatro.android.world.tool.eneity.UserInfoBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.ui.mvp.conteract.DataConteract;
import com.wellatro.android.world.ui.mvp.presenter.DataPersenter;
import com.wellatro.android.world.ui.sign.BindingActivity;
import com.wellatro.android.world.ui.sign.ChangePasswordActivity;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.BasisTimesUtils;
import com.wellatro.android.world.utils.PhotoPopupWindow;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.TostUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, so replies arrive through user, uesrInfo, upload and logOff, and
 * as the click listener that the binding class forwards every bound row to.
 */
public class DataActivity extends BaseActivity<DataPersenter> implements DataConteract.View,View.OnClickListener {

    @BindView(R.id.data_images)
    public ImageView dataImages;
    @BindView(R.id.data_names)
    public TextView dataNames;
    @BindView(R.id.data_sexs)
    public TextView dataSexs;

    @BindView(R.id.titles)
    public TextView title;
    @BindView(R.id.data_ages)
    public TextView dataAges;
    @BindView(R.id.data_cells)
    public TextView dataCells;
    @BindView(R.id.data_wechats)
    public TextView dataWechats;
    @BindView(R.id.data_codes)
    public TextView dataCodes;
    /**
     * Created anew on each avatar tap; upload() dismisses it after a successful upload, so it must
     * already exist when that reply arrives.
     */
    public PhotoPopupWindow mPhotoPopupWindow;
    public String portraitPath;
    public TextView promptText;
    public PopupWindow popupWindow;
    public PopupWindow popupWname;
    public PopupWindow popupWsex;
    /**
     * Gender code chosen on the wheel: 1 for the first item and 0 for the second.
     */
    public int sexs=1;
    /**
     * Collects every edited field across dialogs, and nothing in this class removes entries, so
     * each update request also resends earlier edits; after a nickname edit and then a gender
     * edit, the map holds both userName and gender.
     */
    public Map<Object,Object> profileEdits=new HashMap<>();
    /**
     * Selects what the confirm prompt's OK button does: 1 sends an account deletion request, 2
     * signs out locally, and 0 (the start value) makes OK do nothing.
     */
    public int longoff=0;
    /**
     * Holds "0" when no phone is bound. It is set only from a successful detail reply and read by
     * the phone and password rows, which do nothing while it is still null.
     */
    public String mobileNum;

    /**
     * Dims or restores the whole activity window through its alpha; dialogs pass 0.4 when they
     * open and 1 when they close.
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        getWindow().setAttributes(attributes);
    }


    /**
     * Counts whole years by subtracting the birth year from the current year, then subtracting one
     * more if this year's birthday has not come yet, checked by month first and then by day. For
     * example, born in month 6 of year Y and today in month 3 of year Y+34 gives 34, then M is
     * negative, so the result is 33. A null date returns 0.
     */
    public static int getAgeFromBirthTime(Date birthTime) {

        if (birthTime != null) {
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH);  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            cal.setTime(birthTime);

            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;   //计算整岁数
            int M = monthNow - monthBirth;
            int D = dayOfMonthNow - dayOfMonthBirth;
            // A birth year equal to or after the current year sets the year difference to 0 before
            // the birthday adjustment runs.
            if (age <= 0) {
                age = 0;
            }
            if (M < 0 ) {
                age--; //当前月份在生日之前，年龄减一
            }else  if (M == 0 && D < 0) {
                age--; //当前日期在生日之前，年龄减一
            }
            return age;
        }
        return 0;
    }
    /**
     * Shared confirm prompt for sign-out and account deletion. It assigns promptText, so callers must
     * call it before setting the prompt text.
     */
    private void setPopupWindowLand() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_tishi, null);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background together with setFocusable lets a tap outside the popup or the
        // back key close it, which then runs poponDismissListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        promptText= view.findViewById(R.id.popopwindow_name);
        TextView textViewOk=view.findViewById(R.id.popupwindowname_ok);
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out path: clears the saved token and opens the sign-in screen as a new task
                // that replaces this one, so back cannot return here.
                if(longoff==2){
//                            保存登录状态为空
                    SPUtil.saveString("token","");
                    Intent intent = new Intent(DataActivity.this, SignActivity.class);
                    intent.putExtra("ints","2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    popupWindow.dismiss();
                }
                // Deletion only sends the request; the prompt stays open until logOff() handles
                // the reply and dismisses it.
                if(longoff==1){
                    presenter.getLogOffBean("user/logOff");
                }
            }
        });
        TextView textViewNo=view.findViewById(R.id.popupwindowname_no);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }

    /**
     * Nickname dialog. An empty or blank field shows a toast and keeps the dialog open.
     */
    private void setPopupWindowname() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_name, null);
        popupWname = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        popupWname.setFocusable(true);
        popupWname.setBackgroundDrawable(new BitmapDrawable());
        popupWname.setOnDismissListener(new poponDismissListener());
        popupWname.showAtLocation(view, Gravity.CENTER, 0, 0);
        EditText nameInput = view.findViewById(R.id.popopwindow_name);
        TextView textViewOk=view.findViewById(R.id.popupwindowname_ok);
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameInput.getText().toString() != null && nameInput.getText().toString().trim().length()>0) {
                        String trim = nameInput.getText().toString().trim();
                        // The trimmed name joins the shared map, so this request also carries any
                        // earlier edits.
                        profileEdits.put("userName",trim);
                        presenter.getUserInfo(profileEdits);
                        // Dismissing runs poponDismissListener, which restores full window alpha.
                        popupWname.dismiss();
                } else {
                    TostUtils.showToastCenter(DataActivity.this, "昵称不能为空");
                }
            }
        });
        TextView textViewNo=view.findViewById(R.id.popupwindowname_no);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWname.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }

    /**
     * Gender dialog built on a non-looping two-item wheel; wheel index 0 maps to code 1 and index
     * 1 maps to code 0.
     */
    private void setPopupWindowsex() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_sex, null);
        popupWsex = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        popupWsex.setFocusable(true);
        popupWsex.setBackgroundDrawable(new BitmapDrawable());
        popupWsex.setOnDismissListener(new poponDismissListener());
        popupWsex.showAtLocation(view, Gravity.CENTER, 0, 0);
        // These listeners are replaced further down by the dedicated OK and cancel handlers,
        // because a view keeps only its last click listener.
        view.findViewById(R.id.popupwindowsex_ok).setOnClickListener(this);
        view.findViewById(R.id.popupwindowsex_no).setOnClickListener(this);
        LoopView sexWheel=view.findViewById(R.id.loopView);
        List<String> strings=new ArrayList<>();
            strings.add("男");
            strings.add("女");
        sexWheel.setNotLoop();
        sexWheel.setTextSize(20);
        sexWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index==0){
                    sexs=1;
                }else{
                    sexs=0;
                }
            }

        });
        sexWheel.setItems(strings);
        sexWheel.setInitPosition(0);
        // Reset so that a value left over from an earlier dialog does not survive when the user
        // confirms without moving the wheel.
        sexs=1;
        backgroundAlpha(0.4f);
        view.findViewById(R.id.popupwindowsex_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row text changes at once, before the server replies; on success uesrInfo
                // reloads the detail, and user() rewrites the row from it.
                if(sexs==0){
                    dataSexs.setText("女");
                }else{
                    dataSexs.setText("男");
                }
                profileEdits.put("gender",sexs);
                presenter.getUserInfo(profileEdits);
                popupWsex.dismiss();
            }
        });
        view.findViewById(R.id.popupwindowsex_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWsex.dismiss();
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
    }
    /**
     * Attached to every popup here, so any way of closing a popup restores full window alpha.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Opens a date picker preset to year 1990, month 1, day 1, and on confirm sends birthDay as a
     * year-month-day string.
     */
    private void showYearMonthDayPicker() {

        BasisTimesUtils.showDatePickerDialog(
                this,
                BasisTimesUtils.THEME_HOLO_LIGHT,
                "请选择年月日",
                1990,
                1,
                1,
                new BasisTimesUtils.OnDatePickerListener() {
                    public void onCancel() {

                    }
                    public void onConfirm(int year, int month, int day) {
                        Calendar instance = Calendar.getInstance();
                        int currentYear = instance.get(Calendar.YEAR);
                        // Only the year is checked, so any date in the current year or later is
                        // refused with a toast, and any earlier year passes.
                        if(year>=currentYear)  {
                            TostUtils.showToastBottom(DataActivity.this,"请选择正确日期");
                        }else {
                            // Month and day are zero-padded; for example, year 1995, month 3, day
                            // 7 becomes 1995-03-07.
                            String time = year + "-" +String.format("%02d", (month))  + "-" + String.format("%02d", (day));
                            profileEdits.put("birthDay",time);
                            presenter.getUserInfo(profileEdits);

                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Date stringToDate(String dateStr, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(dateStr);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_date;
    }
    @Override
    public void initData() {

    }
    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("个人中心");
        presenter.getUser("user/detail");
    }
    @Override
    public void error(String result) {

    }
    @Override
    public void uesrInfo(UserInfoBean userInfoBean) {
        if(userInfoBean.getStatusCode()==200){
            TostUtils.showToastBottom( this,"修改成功");
            presenter.getUser("user/detail");
        }else{
           TostUtils.showToastBottom( this,userInfoBean.getMessage());
        }
    }

    @Override
    public void logOff(CurrencyBean currencyBean) {
        if(currencyBean.getStatusCode()==200){
            //保存登录状态为空
            SPUtil.saveString("token","");
            Intent intent = new Intent(this, SignActivity.class);
            intent.putExtra("ints","1");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            popupWindow.dismiss();
        }else{
            TostUtils.showToastBottom( this,currencyBean.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode,  int resultCode, @Nullable  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String compressPath = selectList.get(0).getCompressPath();
                File file=new File(compressPath);
                AcceptJsonVO acceptJsonVO = Secrets.sign("base");
                String json = new Gson().toJson(acceptJsonVO);
                presenter.getUpload(file,json);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
            finish();
                break;
            case R.id.tou:
                // The popup offers gallery and camera; both start the picker for a single cropped
                // and compressed image, and both report back to onActivityResult under
                // CHOOSE_REQUEST.
                mPhotoPopupWindow = new PhotoPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(DataActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .enableCrop(true)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .freeStyleCropEnabled(true)
                                .isDragFrame(true)
                                .scaleEnabled(true)
                                .rotateEnabled(false)
                                .scaleEnabled(true)
                                .withAspectRatio(3, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(DataActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .enableCrop(true)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .freeStyleCropEnabled(true)
                                .isDragFrame(true)
                                .scaleEnabled(true)
                                .rotateEnabled(false)
                                .withAspectRatio(3, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
                // This freshly inflated view serves only as the anchor for showAtLocation.
                View rootview = LayoutInflater.from(DataActivity.this).inflate(R.layout.activity_main, null);
                mPhotoPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tua_name:
                setPopupWindowname();
                break;
            case R.id.sex:
                setPopupWindowsex();
                break;
            case R.id.age:
               showYearMonthDayPicker();
                break;
            case R.id.cell:
                if(mobileNum==null){
                    break;
                }
                // Binding is offered only while no phone is bound; BindingActivity receives paww
                // set to 2.
                if(mobileNum.equals("0")){
                    Intent intent = new Intent(this, BindingActivity.class);
                    intent.putExtra("paww","2");
                    startActivity(intent);
                }else{
                    TostUtils.showToastBottom(this,"已绑定手机号");
                }
                break;
            case R.id.personal_problem:
                if(mobileNum==null){
                    break;
                }
                // Changing the password requires a bound phone.
                if(mobileNum.equals("0")){
                    TostUtils.showToastBottom(this,"请先绑定手机号");
                }else{
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                }
                break;
            case R.id.personal_my:
                longoff=1;
                // setPopupWindowLand assigns promptText, so the text can only be set after it.
                setPopupWindowLand();
                promptText.setText("账号注销后，将无法使用此帐号登录云途出行，以及账户余额及其他信息将被删除清空且无法找回，确定注销吗？");
                break;
            case R.id.button_tui:
                // Sign-out reuses the same prompt, with longoff 2 choosing the local sign-out
                // action.
                longoff=2;
                setPopupWindowLand();
                promptText.setText("您确定退出当前账号吗");
                break;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void user(UsersBean usersBean) {

        if (usersBean.getStatusCode() ==200 ) {
            if(usersBean.getData()!=null){
                UsersBean.DataBean data = usersBean.getData();
                Glide.with(this).load("http://"+data.getPortraitUri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(dataImages);
                dataNames.setText(data.getUserName());
                String gender = data.getGender();
                // Gender codes are 0 for female, 1 for male and 2 for undisclosed; any other value
                // leaves the row text unchanged.
                if (gender.equals("0")) {
                    dataSexs.setText("女");
                } else if (gender.equals("1")) {
                    dataSexs.setText("男");
                }else if(gender.equals("2")){
                    dataSexs.setText("保密");
                }
                // Stored before the rows are filled so the phone and password handlers can branch
                // on it; the value 0 means no phone is bound.
                mobileNum=data.getMobileNum();
                if(data.getMobileNum().equals("0")){
                    dataCells.setText("未绑定");
                }else {
                    dataCells.setText(data.getMobileNum());
                }
                // A null WeChat name and an empty one both show as not bound.
                if(data.getWechatNickName()==null){
                    dataWechats.setText("未绑定");
                }else if(data.getWechatNickName().equals("")){
                    dataWechats.setText("未绑定");
                }else{
                    dataWechats.setText(""+data.getWechatNickName());
                }
                dataCodes.setText(data.getInvitationCode());
                // Birthday arrives as a list of year, month and day; for example, [2001, 6, 5] is
                // joined as 2001-6-5, which still parses under yyyy-MM-dd because each number ends
                // at a dash.
                Integer year = data.getBirthday().get(0);
                Integer month = data.getBirthday().get(1);
                Integer day = data.getBirthday().get(2);
                Date date = null;
                // A parse failure leaves date null, so getAgeFromBirthTime returns 0 and the row
                // shows 0岁.
                try {
                    date = stringToDate(year+"-"+month+"-"+day, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int age = getAgeFromBirthTime(date);
                dataAges.setText(age+"岁");
            }
        } else if (usersBean.getStatusCode() == 403) {
            SPUtil.saveString("token","");
            Intent intent = new Intent(this, SignActivity.class);
            intent.putExtra("ints","2");
            startActivity(intent);
            finish();
        } else {
            TostUtils.showToastBottom( this,usersBean.getMessage());
        }
    }
    @Override
    public void upload(UploadBean uploadBean) {
        if(uploadBean.getStatusCode()==200){
            // The first returned entry is taken as the new portrait path.
            portraitPath = uploadBean.getData().get(0);
            profileEdits.put("portraitUri",portraitPath);
            presenter.getUserInfo(profileEdits);
            mPhotoPopupWindow.dismiss();
        }

    }
    @Override
    public void update(UpdateBean updateBean) {

    }


}
