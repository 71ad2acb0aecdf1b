/*
 * Reads objects the app has saved in shared preferences and gives fragments one getter per key, so
 * subclasses don't repeat the lookup. Most getters wrap
 * SharedPreferenceUtils.getSavedObjectFromPreference in a try/catch and turn any exception into
 * null, 0 or false. getLoginAccess and getFilterCountry have no such guard and let an exception
 * reach the caller. No state is kept here: every call reads the stored value again through the
 * given Context.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;

import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.ContainerSettingCommission;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Help;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.models.News;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Descripcción: Clase inicial para la creación de elementos comunes para los fragments
 *
 */
public class BaseFragment extends CoreFragment {

	public BaseFragment() {
		super();
	}

	/**
	 * Returns null when the lookup throws, and also passes on a null from the helper, so callers
	 * must null-check the result either way.
	 */
	public Token getToken(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_TOKEN, Token.class);
		}catch(Exception e){
			return null;
		}
	}

	public News getNews(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_NEWS, News.class);
		}catch(Exception e){
			return null;
		}
	}

	public Lotteries getLotteryImage(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_LOTTERY_IMAGE, Lotteries.class);
		}catch(Exception e){
			return null;
		}
	}

	public DataVersion getDataVersion(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_VERSION, DataVersion.class);
		}catch(Exception e){
			return null;
		}
	}

	public ContainerSettingCommission getCommission(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_COMMISSION, ContainerSettingCommission.class);
		}catch(Exception e){
			return null;
		}
	}

	public BankSave getBankSave(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_BANK, BankSave.class);
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Same BankSave type as getBankSave but read from the KEY_ACCESS_PM entry; getBankSavePaypal
	 * below uses KEY_ACCESS_PAYPAL, so the three bank records are stored apart and read
	 * independently.
	 */
	public BankSave getBankSavePagoMovil(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_PM, BankSave.class);
		}catch(Exception e){
			return null;
		}
	}

	public BankSave getBankSavePaypal(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_PAYPAL, BankSave.class);
		}catch(Exception e){
			return null;
		}
	}

	public boolean getAppGuide(Context context){
		try{
			// Reads the stored flag twice: the first read rules out null so the second can be
			// unboxed for the == true test. A missing value, false, or an exception all end at
			// return false.
			if(SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_GUIDE, Boolean.class) != null)
				if(SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_GUIDE, Boolean.class) == true)
					return true;
		}catch(Exception e){
		}
		return false;
	}

	public CountrySave getCountrySave(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_COUNTRY, CountrySave.class);
		}catch(Exception e){
			return null;
		}
	}

	public RememberUser getRememberUser(Context context){
		try{
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_REMEMBER_USER, RememberUser.class);
		}catch(Exception e){
			return null;
		}
	}

	public Help getHelp(Context context){
		try{
			// Uses the literal key "help" rather than a Constants entry, so whatever writes this
			// object must store it under exactly that string.
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, "help", Help.class);
		}catch(Exception e){
			return null;
		}
	}

	public double getversion(Context context){
		try{
			// double.class is Class<Double>, so a null result is unboxed into double and throws
			// NullPointerException, which the catch turns into 0.
			return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_TERMS_VERSION, double.class);
		}catch(Exception e){
			return 0;
		}
	}

	public List<Terms> getTerm(Context context){
		try{
			// The Gson TypeToken keeps the ArrayList<Terms> element type that a plain class
			// literal would lose, so the stored JSON array is read back as Terms objects.
			Type listType = new TypeToken<ArrayList<Terms>>() {}.getType();
			List<Terms> list = SharedPreferenceUtils.getSavedObjectFromPreferenceList(context, Constants.KEY_ACCESS_TERMS, listType);
			if(list != null){
				return list;
			}
		}catch(Exception e){
		}
		// Reached when the list is null or reading it threw; callers get null rather than an empty
		// list.
		return null;
	}

	public Boolean getLoginAccess(Context context){
		// No try/catch here: an exception from the lookup propagates, and a null Boolean is
		// returned as is.
		return SharedPreferenceUtils.getSavedObjectFromPreference(context, Constants.KEY_ACCESS_LOGIN, Boolean.class);
	}

	public String getFilterCountry(Context context){
		return SharedPreferenceUtils.getSavedObjectFromPreference(context, "filter_country", String.class);
	}

}
