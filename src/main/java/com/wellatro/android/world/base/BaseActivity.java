/*
 * Base activity that builds the presenter from the subclass's generic type argument, sets up an
 * edge-to-edge transparent status bar and asks for any permissions not yet granted. onCreate runs
 * its steps in a fixed order: set the layout, create and attach the presenter, initView, initData,
 * then the permission check. When every permission is already granted, askForPermissions skips the
 * dialog. Instead it calls the host's EasyPermissions callbacks and its @AfterPermissionGranted
 * methods directly. onDestroy detaches the presenter that onCreate attached.
 */
package com.wellatro.android.world.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.wellatro.android.world.utils.PermissionUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.R;

public abstract   class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    public T presenter;
    public  static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Passed through PermissionUtil.getDeniedPermissions in onCreate, which reassigns this field,
     * so after onCreate it holds only the entries that were still denied.
     */
    public String[] mPermissions = { Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
            ,Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.REQUEST_INSTALL_PACKAGES,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WAKE_LOCK};
    public boolean isForound=false;
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void parsePresenter() {
        // Reads the first type argument of the direct generic superclass, so the concrete activity
        // must extend BaseActivity<SomePresenter> directly. That presenter class also needs an
        // accessible no-argument constructor.
        Class<T> t = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // If construction fails, the exception is only printed and presenter stays null, so
            // presenter.attach in onCreate then throws.
            presenter = t.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }





    public void changeStatusIconColor(boolean lightStatusBar){

        // The light-status-bar flag exists only from API 23, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (lightStatusBar) {
                    // OR sets just the light-icon bit and leaves the other visibility flags as
                    // they are; the AND with the inverted bit below clears only that bit.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so the subclass can find its views there.
        setContentView(getViewId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content draw under a transparent status bar on API 21 and up; older
            // versions use the translucent-status window flag instead.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        parsePresenter();
        // Attached before initView and initData so both can already use the presenter.
        presenter.attach(this);
        initView(savedInstanceState);
        initData();
        changeStatusIconColor(true);
        // Only the permissions still denied are kept, and the rationale text is built from those.
        mPermissions = PermissionUtil.getDeniedPermissions(this, mPermissions);
        if (mPermissions != null && mPermissions.length > 0) {
            String content = PermissionUtil.permissionText(mPermissions);

            // Show rationale and request permission.
            askForPermissions(content, PERMISSION_REQUEST_CODE, mPermissions);

        }

    }
    /**
     * Uses the easypermissions PermissionHelper with OK and Cancel buttons and a default rationale
     * when none is given. The array is cloned before it is handed to the request.
     */
    private void askForPermissions(String rationale, int requestCode, @NonNull final  String[] perms) {
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        if (rationale == null) {
            rationale = permissionHelper.getContext().getString(R.string.rationale_ask);
        }
        String positiveButton = permissionHelper.getContext().getString(android.R.string.ok);
        String negativeButton = permissionHelper.getContext().getString(android.R.string.cancel);
        // Everything already granted: report it to the host instead of asking again
        if (hasPermissions(permissionHelper.getContext(), perms)) {
            notifyAlreadyHasPermissions(permissionHelper.getHost(), requestCode, perms);
            return;
        }

        permissionHelper.requestPermissions(rationale, positiveButton, negativeButton, -1, requestCode, perms.clone());
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true. On newer
     * versions it returns false at the first permission that is not granted.
     */
    private boolean hasPermissions(Context context, String[] perms) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        }
        return true;
    }

    /**
     * Behaves as if a permission result had come back with every entry granted. So denied stays
     * empty, and only the granted callback and the annotated methods can run.
     */
    private void notifyAlreadyHasPermissions(Object host, int requestCode, String[] perms) {
        int[] grantResults = new int[perms.length];
        for (int i = 0; i < perms.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        Object[] receivers = {host};
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            // The annotated methods run only when something was granted and nothing was denied.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    // Invokes the no-argument methods annotated with the request code
    private void runAnnotatedMethods(Object receiver, int requestCode) {
        // A class whose simple name ends in "_" and implements the AndroidAnnotations HasViews
        // interface is treated as a generated subclass. The search then starts at its parent,
        // where the annotated methods are declared.
        Class<?> clazz = receiver.getClass();
        boolean generatedSubclass;
        if (receiver.getClass().getSimpleName().endsWith("_")) {
            try {
                generatedSubclass = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
            } catch (ClassNotFoundException e) {
                generatedSubclass = false;
            }
        } else {
            generatedSubclass = false;
        }
        if (generatedSubclass) {
            clazz = clazz.getSuperclass();
        }
        // Walks up the whole class hierarchy, so matching methods declared in superclasses run
        // too.
        for (; clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    // Matching methods must take no parameters; otherwise the whole call fails
                    // with a RuntimeException instead of skipping that method.
                    if (method.getParameterTypes().length > 0) {
                        throw new RuntimeException("Cannot execute method " + method.getName()
                                + " because it is non-void method and/or has input parameters.");
                    }
                    try {
                        // Private annotated methods are made accessible first so invoke can reach
                        // them.
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(receiver);
                    } catch (IllegalAccessException e) {
                        Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }




    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public  abstract  int  getViewId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter that onCreate attached.
        presenter.detach();
    }


    @Override
    public void onResume() {
        super.onResume();
        isForound=true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
