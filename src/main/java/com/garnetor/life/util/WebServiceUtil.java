/*
 * Calls an English-Chinese SOAP web service through ksoap2. translator sends Translator and walks
 * the nested reply into a TransData. getMp3 fetches base64 audio and decodes it to bytes, play
 * writes those bytes to a temporary file and plays them with MediaPlayer, and suggestWord requests
 * suggestions. Each request builds a SOAP 1.1 envelope in .NET mode and posts it to SRVC_URL with
 * NS plus the method name as the action. Every failure is caught, printed and reported as null.
 */
package com.garnetor.life.util;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public final class WebServiceUtil {

	/**
	 * Serves as the namespace of every request object and, with the method name appended, as the
	 * SOAP action.
	 */
	private static final String NS = "http://WebXml.com.cn/";
	/**
	 * http://fy.webxml.com.cn/webservices/EnglishChinese.asmx
	 */
	public static String SRVC_URL = "http://fy.webxml.com.cn/webservices/EnglishChinese.asmx";
	
	public static final String TAG = "WebServiceUtil";

	/**
	 * Returns null when the reply is empty, when a trans part carries an error marker, or on any
	 * exception; otherwise returns a TransData.
	 */
	public static TransData translator(String words) {
		try {
			// 实例化SoapObject对象
			String method = "Translator";
			SoapObject req = new SoapObject(NS, method);

			// 添加一个请求参数
			req.addProperty("wordKey", words);

			// 创建SoapSerializationEnvelope 对象,同时指定soap版本号
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = req;
			envelope.dotNet = true; // .Net提供的WebService,这个属性应为true

			envelope.setOutputSoapObject(req);
			// Registering MarshalBase64 lets the envelope handle base64 binary content.
			new MarshalBase64().register(envelope); // 注册

			/**
			 * 创建AndroidHttpTransport对象。
			 * 传递WebService的地址
			 */
			AndroidHttpTransport aht = new AndroidHttpTransport(SRVC_URL);
			aht.debug = true;

			// The call blocks until the reply arrives, so these methods must run off the UI
			// thread.
			aht.call(NS + method, envelope);
			// 获取返回的数据
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;

				SoapObject transRes = (SoapObject) result
						.getProperty("TranslatorResult");
				Log.d("TAG", "transRes: " + transRes);

				// Navigation is positional: the second child of the result, then its first child.
				// Any change in reply layout breaks the casts, and the catch turns that into null.
				SoapObject dictionary = (SoapObject) transRes.getProperty(1);
				SoapObject dicChild = (SoapObject) dictionary.getProperty(0);

				TransData td = new TransData();
				List<String> rel = new ArrayList<String>();
				List<String> sentence = new ArrayList<String>();

				// Each child is classified by its lowercased element name as trans, refer or
				// sentence; any other name is skipped.
				int count = dicChild.getPropertyCount();
				for (int i = 0; i < count; i++) {
					PropertyInfo pinfo = new PropertyInfo();
					dicChild.getPropertyInfo(i, pinfo);
					// The cast runs before the name check, so a child that is not a SoapObject
					// aborts the whole call with null whatever its name.
					SoapObject so = (SoapObject) dicChild.getProperty(i);
					if (pinfo.getName().toLowerCase().equals("trans")) {
						// 该trans对象中所需要的属性值均为字段，所以得到的均为一个字符串
						Log.d(TAG, "++++++++++in case:trans++++++++++");
						String translation = so.getProperty("Translation")
								.toString();
						// An error marker in any trans child returns null, discarding refer and
						// sentence items already gathered.
						if (translation.toLowerCase().contains(
								"wordkey empty ----")
								|| translation.toLowerCase().contains(
										"not found ----")
								|| translation.toLowerCase().contains(
										"error ----")
								|| translation.toLowerCase().contains(
										"not data ----")) {
							return null;
						} else {
							td.setTranslation(translation);
							String wordKey = so.getProperty("WordKey")
									.toString();
							// ksoap2 renders an empty element as "anyType{}", so such values are
							// skipped and the field stays null.
							if (!TextUtils.isEmpty(wordKey)
									&& !wordKey
											.equalsIgnoreCase("anyType{}")) {
								td.setWordKey(wordKey);
							}

							String pron = so.getProperty("Pron").toString();
							if (!TextUtils.isEmpty(pron)
									&& !pron.equalsIgnoreCase("anyType{}")) {
								td.setPron(pron);
							}
							String info = so.getProperty("Info").toString();
							if (!TextUtils.isEmpty(info)
									&& !info.equalsIgnoreCase("anyType{}")) {
								td.setInfo(info);
							}
							String mp3 = so.getProperty("Mp3").toString();
							if (!TextUtils.isEmpty(mp3)
									&& !mp3.equalsIgnoreCase("anyType{}")) {
								td.setMp3(mp3);
							}
						}
					} else if (pinfo.getName().toLowerCase().equals("refer")) {
						String srel = so.getProperty("Rel").toString();
						if (!TextUtils.isEmpty(srel)
								&& !srel.equalsIgnoreCase("anyType{}")) {
							rel.add(srel);
						}
					} else if (pinfo.getName().toLowerCase().equals("sentence")) {
						StringBuilder sbu = new StringBuilder();
						String orig = so.getProperty("Orig").toString();
						if (!TextUtils.isEmpty(orig)
								&& !orig.equalsIgnoreCase("anyType{}")) {
							sbu.append(orig);
						}
						String trans = so.getProperty("Trans").toString();
						if (!TextUtils.isEmpty(trans)
								&& !trans.equalsIgnoreCase("anyType{}")) {
							// With orig missing, the entry starts with "|"; with both missing
							// nothing is added.
							sbu.append("|").append(trans);
						}
						if (sbu.length() != 0) {
							sentence.add(sbu.toString());
						}
					}
				}
				td.setRel(rel);
				td.setSentence(sentence);

				// The suggestions are discarded, and their failures are swallowed inside
				// suggestWord, so only an extra network round trip is added.
				suggestWord(words);

				return td;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the decoded audio bytes for the named file, or null on an empty reply or any
	 * failure.
	 */
	public static byte[] getMp3(String mp3Name) {
		try {

			String method = "GetMp3";
			SoapObject req = new SoapObject(NS, method);

			// add properties to request
			req.addProperty("Mp3", mp3Name);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = req;
			envelope.dotNet = true; // .Net提供的WebService,这个属性应为true

			envelope.setOutputSoapObject(req);
			new MarshalBase64().register(envelope); // 注册

			/**
			 * 创建AndroidHttpTransport对象。
			 * 传递WebService的地址
			 */
			AndroidHttpTransport aht = new AndroidHttpTransport(SRVC_URL);
			aht.debug = true;
			aht.call(NS + method, envelope);

			// 获取返回的数据
			Object res = envelope.getResponse();
			if (res != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;
				String base64Str = result.getProperty("GetMp3Result")
						.toString();
				Log.d(TAG, base64Str);
				// Malformed base64 throws inside decode, and the catch below turns that into null.
				return Base64.decode(base64Str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A null buf throws at write and is caught; the temporary file is removed only when the VM
	 * exits.
	 */
	public static void play(byte[] buf, File cacheDir) {
		try {
			File tempMp3 = File.createTempFile("trans", "mp3", cacheDir);
			tempMp3.deleteOnExit();
			FileOutputStream fos = new FileOutputStream(tempMp3);
			fos.write(buf);
			fos.close();

			FileInputStream fis = new FileInputStream(tempMp3);
			MediaPlayer player = new MediaPlayer();
			try {
				// MediaPlayer keeps its own reference to the descriptor, so the stream can be
				// closed once setDataSource returns.
				player.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			// The player is released only after playback finishes normally.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			// prepare is synchronous and blocks until the data is ready to play.
			player.prepare();
			player.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a list with at most one word, since only one property named "string" is read;
	 * returns null on an empty reply or failure.
	 */
	public static ArrayList<String> suggestWord(String wordkey) {
		try {
			// 实例化SoapObject对象
			String method = "SuggestWord";
			SoapObject req = new SoapObject(NS, method);

			// 添加一个请求参数
			req.addProperty("wordKey", wordkey);

			// 创建SoapSerializationEnvelope 对象,同时指定soap版本号
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = req;
			envelope.dotNet = true; // .Net提供的WebService,这个属性应为true

			AndroidHttpTransport aht = new AndroidHttpTransport(SRVC_URL);
			aht.debug = true;

			aht.call(NS + method, envelope);
			Object resp = envelope.getResponse();

			if (resp != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;
				SoapObject suggestWords = (SoapObject) result
						.getProperty("SuggestWordResult");
				Log.d("TAG", "suggestWords.count: " + suggestWords.toString());
				// A reply with no children throws at getProperty(0), which the catch turns into
				// null.
				Log.d("TAG", "array: " + suggestWords.getProperty(0));

				ArrayList<String> list = new ArrayList<String>();
				String suggestWord = suggestWords.getProperty("string")
						.toString();
				if (!TextUtils.isEmpty(suggestWord)
						&& !suggestWord.equalsIgnoreCase("anyType{}")) {
					Log.d(TAG, "suggestWord" + suggestWord);
					list.add(suggestWord);
				}

				Log.d("TAG", "list: " + list);
				return list;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
