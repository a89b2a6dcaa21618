/*
 * Serializable holder for one translation result. WebServiceUtil.translator fills it. Setters
 * return this for chaining.
 */
package com.garnetor.life.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransData implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay compatible only while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String wordKey;
	private String pron;
	private String info;
	private String translation;
	private String mp3;
	/**
	 * Both lists start empty, so getters return null only after a setter is given null.
	 */
	private List<String> rel = new ArrayList<String>();
	/**
	 * Entries built by translator are "orig|trans", for example "Hi|X", or one half alone when the
	 * other is absent.
	 */
	private List<String> sentence = new ArrayList<String>();

	public String getWordKey() {
		return wordKey;
	}

	public TransData setWordKey(String wordKey) {
		this.wordKey = wordKey;
		return this;
	}

	public String getPron() {
		return pron;
	}

	public TransData setPron(String pron) {
		this.pron = pron;
		return this;
	}

	public String getInfo() {
		return info;
	}

	public TransData setInfo(String info) {
		this.info = info;
		return this;
	}

	public String getTranslation() {
		return translation;
	}

	public TransData setTranslation(String translation) {
		this.translation = translation;
		return this;
	}

	public String getMp3() {
		return mp3;
	}

	public TransData setMp3(String mp3) {
		this.mp3 = mp3;
		return this;
	}

	public List<String> getRel() {
		// Returns the stored list itself, so changes through it alter this object.
		return rel;
	}

	/**
	 * Keeps the given list reference rather than copying it.
	 */
	public TransData setRel(List<String> rel) {
		this.rel = rel;
		return this;
	}

	public List<String> getSentence() {
		return sentence;
	}

	public TransData setSentence(List<String> sentence) {
		this.sentence = sentence;
		return this;
	}

}
