/*
 * Builds the same signed request envelope as Secrets.sign: the request string is DES-encrypted
 * under a key from the machine code, then the timestamp, nonce, IMEI and OAID are attached. The
 * data, date and nonce parameters are sorted and RSA-encrypted to form the sign. The only
 * difference is that the RSA public key is a literal here rather than read from stored
 * preferences.
 */
package com.wellatro.android.world.utils.Secret;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.wellatro.android.world.app.App;
import com.wellatro.android.world.utils.SystemUtil;

import data.codec.params.ParamSorter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class fabu {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static AcceptJsonVO sign(String requestStr) {

        AcceptJsonVO vo = new AcceptJsonVO();

        String codes = SystemUtil.getCode(App.context);
        vo.setMachineCode(codes);
        String password = AesEncryption.getAesPassword(vo.getMachineCode());
        // The 24-character Base64 password is cut to its first 8 characters to form the DES key.
        String key = password.length() > 8 ? password.substring(0, 8) : password;
        try {
            // If this throws, data stays null and that null is what goes into the signed parameter
            // map below.
            String data = DesUtil.encryptDES(requestStr, key);
            vo.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new SimpleDateFormat is made on each call, so concurrent callers never share one
        // instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String date1 = sdf.format(date);
        vo.setDate(date1);
        // randomUUID gives 32 hex digits once its dashes are removed, and each call gets a fresh
        // value.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        vo.setNonce(nonce);
        vo.setImei(SystemUtil.getIMEI(App.context));
        vo.setOid(App.getOaid());

        // Only these three values are signed; imei, oid and machineCode travel outside the
        // signature.
        HashMap<String, String> map = new HashMap<>();
        map.put("data", vo.getData());
        map.put("date", vo.getDate());
        map.put("nonce", vo.getNonce());
        String param = new ParamSorter().sort(map);
        String sign = null;
        // The literal is a Base64 X.509 public key; if encryption throws, sign stays null and the
        // envelope is still returned.
        try {sign = RSAUtils.publicEncrypt(param, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy05V501c6cLQM+CEQrUXtVe6YYOSeWVDtQNG3fANGVrCK2p4nQ8ouLzGPzkVjVbw7OCMuunMmicxiK5JrFL0pMdhkg45kW5ZpQAubygA7Q8uthmkhYpJ1+t+dg/u4EyRH2nfnTSWNzyD6zFXmgjl9Jk/3j86Ueb6oQJE6Bg+3LL4e5ortsKim5JIgpZZbEiEYyDFGG8bMmbXxT2f7wrK9uHs+rBnsYiVsG1Zl5l6LL8S10nhaeT20yj8UL519IHRihpUlNMcIOqo2ybRnrj33PY2ZO97cLOG1PlqFhEk6houCNHRQiu5tRO/d/josd9V7cTqt3e4tHDDx+tX5Yq+AwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        vo.setSign(sign);
        return vo;
    }
}
