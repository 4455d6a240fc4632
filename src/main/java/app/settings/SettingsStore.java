/*
 * Keeps app settings as string fields and stores them in one Base64-encoded file of KEY=value
 * entries joined by '#'. The constructor loads that file, first writing a default set if none
 * exists, and loadSettings copies each recognized key into its field. Every setter and reset
 * changes a field and then calls save, which rebuilds the whole text from all fields and
 * overwrites the file through writeFile. The StringBuilder buffer is shared scratch space reused
 * by loadSettings, save and getBonusScores. The bonus methods act only when their slot argument
 * equals SLOT_ID.
 */
package app.settings;

import app.billing.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StringBuilder;




/**
 * Persists every runtime setting in a single settings file using string key-value pairs.
 */
public class SettingsStore {
	/**
	 * Only this slot has bonus storage; bonus methods ignore any other slot number, though
	 * setBonus, resetBonus and resetScores3 still save.
	 */
	static public int SLOT_ID = 3;
	
	private Game host;
	private FileHandle file;

	private String savedData;

	private String[] entries;
	private String[] pair;
	private StringBuilder buffer = new StringBuilder();

	private String versionCode = "0";
	private String freeTimeLesson = "0";
	private String freePremiumBooksAccess = "0";

	private String defaultFreeTime = "6";
	private String gameTwoThreshold = "3";
	private String gameTwoPlayed = "0";
	private final String defaultGameTwoThreshold = "3";
	private String gameThreeThreshold = "3";
	private String gameThreePlayed = "0";
	private String bonus3 = "0";
	private String scores3 = "9";

	private String englishType = "1";
	private String monthlyPrice = "0";
	private String premium = "0";
	private String shout = "1";
	/**
	 * Read from the host once at construction and written into the default file text.
	 */
	private final String appVersion;

		
	public SettingsStore(Game host) {
		this.host = host;
		this.file = Gdx.files.local("settingsTwo.sav");
		appVersion = String.valueOf(host.getVersionCode());

		// When the file is missing, the defaults are written and then read back through
		// loadSettings, so fields are filled by the same path either way.
		if(file .exists()) {
			loadSettings();
		} else {
			boolean createdDefault = writeFile("settingsTwo.sav", "VERSIONCODE=" + appVersion + "#FREETIMELESSON=0" + "#DEFAULTFREETIME=6" + "#FREEPREMIUMBOOKSACCESS=0" + "#GAMETWOTHRESHOLD=3" + "#GAMETWOPLAYED=0" +  "#GAMETHREETHRESHOLD=3" + "#GAMETHREEPLAYED=0" +  "#ENGLISHTYPE=1" +  "#MONTHLY_PRICE=0" +  "#PREMIUM=0" +  "#SHOUT=1" +  "#BONUS3=0" +  "#SCORES3=9" + "#"); // write default memory to file
			if(createdDefault) {
				loadSettings(); // load default memory
			}
		}
	}
	
	public String getDefaultGameTwoThreshold() {
		return defaultGameTwoThreshold;
	}
	
		public void loadSettings() {
		savedData = readFile("settingsTwo.sav");
		// An empty or missing file leaves every field at its initializer value.
		if(!savedData.isEmpty()) {
			buffer.setLength(0);
			System.out.println("save: " + savedData);
			// String.split drops trailing empty strings, so the '#' after the last entry adds no
			// empty entry; each entry must contain '=', since pair[1] is read without a length
			// check.
			entries = savedData.split("#");
			
			for(int i = 0 ; i < entries.length ; i++) {
				pair = null;
				// A limit of -1 keeps an empty value, so 'SHOUT=' yields ['SHOUT', ''] and sets
				// shout to the empty string.
				pair = entries[i].split("=", -1);
				System.out.print(pair[0] + " = "); System.out.println("" + pair[1]);
				
				// Keys match case-insensitively, and every branch is tested in turn; a key with no
				// branch, such as DEFAULTFREETIME, is passed over and its field keeps its
				// initializer.
				if(pair[0].equalsIgnoreCase("VERSIONCODE")) {
					String result = pair[1];
					if(result != null) {
						// The stored value is not kept; versionCode always takes the host's
						// current version code.
						versionCode =  String.valueOf(host.getVersionCode());
					}
				}if(pair[0].equalsIgnoreCase("FREETIMELESSON")) {
					String result = pair[1];
					if(result != null) {
						freeTimeLesson = result;
					}
				}if(pair[0].equalsIgnoreCase("FREEPREMIUMBOOKSACCESS")) {
					String result = pair[1];
					if(result != null) {
						freePremiumBooksAccess = result;
					}
				}if(pair[0].equalsIgnoreCase("GAMETWOTHRESHOLD")) {
					String result = pair[1];
					if(result != null) {
						gameTwoThreshold = result;
					}
				}if(pair[0].equalsIgnoreCase("GAMETWOPLAYED")) {
					String result = pair[1];
					if(result != null) {
						gameTwoPlayed = result;
					}
				}if(pair[0].equalsIgnoreCase("GAMETHREETHRESHOLD")) {
					String result = pair[1];
					if(result != null) {
						gameThreeThreshold = result;
					}
				}if(pair[0].equalsIgnoreCase("GAMETHREEPLAYED")) {
					String result = pair[1];
					if(result != null) {
						gameThreePlayed = result;
					}
				}if(pair[0].equalsIgnoreCase("ENGLISHTYPE")) {
					String result = pair[1];
					if(result != null) {
						englishType = result;
					}
				}if(pair[0].equalsIgnoreCase("MONTHLY_PRICE")) {
					String result = pair[1];
					if(result != null) {
						monthlyPrice = result;
					}
				}if(pair[0].equalsIgnoreCase("SHOUT")) {
					String result = pair[1];
					if(result != null) {
						shout = result;
					}
				}if(pair[0].equalsIgnoreCase("PREMIUM")) {
					String result = pair[1];
					if(result != null) {
						premium = result;
					}
				}if (pair[0].equalsIgnoreCase("BONUS3")) {
					String result = pair[1];
					if (result != null) {
						bonus3 = result;
					}
				}if (pair[0].equalsIgnoreCase("SCORES3")) {
					String result = pair[1];
					if (result != null) {
						// A value longer than 9999 characters falls back to the default '9'.
						scores3 = (result.length() > 9999) ? "9" : pair[1];
					}
				}
				
				Gdx.app.error("IAB", "tempStringArrayChild[--] (): " + pair[1]);
			}
		}
	}
	
	public void resetBonus(int gameSlot) {
		if (gameSlot == SLOT_ID) {
			bonus3 = "0";
		}
		save();
		
	}
	
		public String getEnglishType() {
		return englishType;
	}
	
	public String getGameThreePlayed() {
		return gameThreePlayed;
	}
	
	public String getGameThreeThreshold() {
		return gameThreeThreshold;
	}
	
		public String getGameTwoPlayed() {
		return gameTwoPlayed;
	}
	
	public String getGameTwoThreshold() {
		return gameTwoThreshold;
	}
	
	public String getIntroVideoUrl() {
		return "https://youtu.be/Sb6vkJexmZI";
	}

	public String getTutorialVideoUrl() {
		return "https://youtu.be/6hLbRnUnXPk";
	}
	
	public String getMonthlyPrice() {
		return monthlyPrice;
	}
	
	public int getPremium() {
		// Throws NumberFormatException when the stored text is not a whole number, for example an
		// empty value.
		return Integer.parseInt(premium);
	}
			
	public String getShout() {
		return shout;
	}

	public String getBonusScores(int gameSlot) {
		buffer.setLength(0);
		if (gameSlot == SLOT_ID) {
			// With bonus3 '0' and scores3 '9' this builds '0#9'; for any other slot the result is
			// an empty string.
			buffer.append(bonus3).append("#").append(scores3);
		}
		return buffer.toString();
	}
	
	public String readFile(String filePath) {
		file = Gdx.files.local(filePath);
		if(file != null && file .exists()) {
			String datas = file .readString();
			if(!datas.isEmpty()) {
				// The file holds Base64 text from writeFile; the decoded plain text is what
				// loadSettings splits.
				return Base64Coder.decodeString(datas); // decode the stored text
			}
		}
		return "";
	}
	
	public void resetScores3(int gameSlot) {
		if (gameSlot == SLOT_ID) {
			scores3 = "9";
		}
		save();
	}

	public void save() {
		// All fields are written on each call, so one change rewrites the full file; order does
		// not matter because loading goes by key.
		buffer.setLength(0);
		buffer.append("VERSIONCODE=" + versionCode).append("#");
		buffer.append("FREETIMELESSON=" + freeTimeLesson).append("#");
		buffer.append("DEFAULTFREETIME=" + defaultFreeTime).append("#");
		buffer.append("FREEPREMIUMBOOKSACCESS=" + freePremiumBooksAccess).append("#");
		buffer.append("GAMETWOTHRESHOLD=" + gameTwoThreshold).append("#");
		buffer.append("GAMETWOPLAYED=" + gameTwoPlayed).append("#");
		buffer.append("GAMETHREETHRESHOLD=" + gameThreeThreshold).append("#");
		buffer.append("GAMETHREEPLAYED=" + gameThreePlayed).append("#");
		buffer.append("ENGLISHTYPE=" + englishType).append("#");
		buffer.append("MONTHLY_PRICE=" + monthlyPrice).append("#");
		buffer.append("MONTHLY_PRICE=" + monthlyPrice).append("#");
		buffer.append("PREMIUM=" + premium).append("#");
		buffer.append("SHOUT=" + shout).append("#");
		buffer.append("BONUS3=" + bonus3).append("#");
		buffer.append("SCORES3=" + scores3).append("#");

		System.out.println("ALL SETTINGS TWO: " + buffer.toString());
		writeFile("settingsTwo.sav", buffer.toString());
	}
	
	public void setBonus(int gameSlot, String prize, String scores) {
		if (gameSlot == SLOT_ID) {
			bonus3 = prize;
			scores3 = scores;
		}
		save();
	}
		
	public void setEnglishType(String englishType) {
		this.englishType = englishType;
		save();
	}
	
	public void setGameThreePlayed(String gameThreePlayed) {
		this.gameThreePlayed = gameThreePlayed;
		save();
	}
	
	public void setGameTwoPlayed(String gameTwoPlayed) {
		this.gameTwoPlayed = gameTwoPlayed;
		save();
	}
	
	public void setMonthlyPrice(String monthlyPrice) {
		System.out.println("setMONTHLY_PRICE2343d: " + monthlyPrice);
		Gdx.app.error("IAB", "setMONTHLY_PRICE: " + monthlyPrice);
		this.monthlyPrice = monthlyPrice;
		save();
		// Runs after save, so the host is told of the change once the new price is in the file.
		host.updatePurchaseState("");
	}
	
		public void setPremium(String premium) {
		this.premium = premium;
		save();
		System.out.println("setPREMIUccM:xx " + this.premium);
		host.updatePurchaseState("");
	}
	
	public void setShout(String shout) {
		this.shout = shout;
		save();
	}
	
	public int countBonusParts(int gameSlot) {
		if (gameSlot == SLOT_ID) {
			// Counts parts only when the first part is longer than one character: 'ab%cd%e' gives
			// 3, while the default '0' gives 0.
			String[] prize = bonus3.split("%");
			if(prize[0].length() > 1) {
				return prize.length;
			} else {
				return 0;
			}
		}
		return 0;
	}

	public boolean writeFile(String path, String data) {
		file = Gdx.files.local(path);
		// The false argument overwrites instead of appending, so the file holds only the latest
		// encoding; true is returned whenever writeString does not throw.
		file .writeString(Base64Coder.encodeString(data), false);
		return true;
	}
}
