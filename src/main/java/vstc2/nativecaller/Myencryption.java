/*
 * XORs a string's bytes with KEY_ADR's bytes, repeating the key cyclically, and Base64-encodes the
 * result. decryption Base64-decodes and applies the same XOR, which restores the bytes because XOR
 * with the same key byte undoes itself.
 */
package vstc2.nativecaller;

import org.apache.commons.codec.binary.Base64;

public class Myencryption {
	public final static String KEY_ADR="";
	public final static String KEY_IOS="";
	
	//加密
	public static String encryption(String data){		
		byte[] bdata= data.getBytes();
		byte[]  bkey= KEY_ADR.getBytes();
		byte[] results=new byte[bdata.length];
		// j walks the key and wraps to 0 at its end, so with a 3-byte key, data byte 3 uses key
		// byte 0 again.
		for (int i = 0,j=0; i < bdata.length; i++) {
			byte d=bdata[i];
			byte k=bkey[j];
			//加密运算代码	异或
			results[i]=(byte) (d^k);	
			j++;
			if(j>=bkey.length){
				j=0;
			}
		
		}
		
		MyLog.d("", results.toString());
		MyLog.d("", Base64.encodeBase64String(results));
		return Base64.encodeBase64String(results);
	}
	//解密
	public static String decryption(String data){		
		byte[] bdata= Base64.decodeBase64(data);
		byte[]  bkey= KEY_ADR.getBytes();
		byte[] results=new byte[bdata.length];
		for (int i = 0,j=0; i < bdata.length; i++) {
			byte d=bdata[i];
			byte k=bkey[j];
			//解密密运算代码	异或
			results[i]=(byte) (d^k);	
			j++;
			if(j>=bkey.length){
				j=0;
			}
		
		}
		// getBytes and new String both use the platform default charset, so encoding and decoding
		// must run with the same one.
		return new String(results);
	}

}
