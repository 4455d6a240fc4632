/*
 * Keeps the app's settings and progress as string fields and persists them in a local file as one
 * Base64-encoded text of KEY=value entries joined by '#'. The constructor picks the file, writes a
 * default text when none exists, and then load parses the text into the fields. Each setter
 * changes fields and calls save, which rebuilds the whole text from every field and overwrites the
 * file through writeFile. The build methods give callers '#'-joined slices of the fields, and
 * restoreAll takes back the slice that buildSummary produces. save and the builders share the one
 * sb buffer and clear it first, so their calls must not interleave.
 */
package app.settings;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Base64Coder;

import com.badlogic.gdx.utils.StringBuilder;

import com.badlogic.gdx.files.FileHandle;

import app.billing.Game;

/**
 * Values are held as strings, even numeric ones, and are converted only where they are used, as in
 * incrementAppOpened and countBonusItems.
 */
public class ZooSettings {

	//store all settings
	private StringBuilder sb = new StringBuilder();

	/**
	 * readFile and writeFile each repoint this handle at whatever name they are given, and every
	 * call here passes ltrwb.sav.
	 */
	private FileHandle saveFile;

	private final Game game;
	/**
	 * Holds the decoded text from the last load. An empty string means the file was missing or
	 * blank, and load then leaves every field as it was.
	 */
	private String content;

	/**
	 * Each default below stands until load finds its key, so a key missing from the file keeps its
	 * default.
	 */
	private String versionCode = "0" ;
	private String music = "0" ;
	private String zoo_name = "CHARLIE'S" ;
	private String speed1 = "1" ;
	private String upperCase1 = "0" ;
	private String random1 = "0" ;
	private String phonics1 = "0" ;
	private String point1 = "0" ;
	private String point2 = "0" ;

	private String speed2 = "0" ;
	private String upperCase2 = "0" ;

	private String phonics2 = "0" ;
	private String point3 = "0" ;
	private String point4 = "0" ;
	private String gradePh = "0" ;

	private String speed_sw = "0" ;
	private String upperCaseSw = "0" ;

	private String point_sw1 = "0" ;
	private String point_sw2 = "0" ;
	private String grade_sw = "0" ;

	private String speed_stc = "0" ;
	private String upperCaseStc = "0" ;

	private String point_stc1 = "0" ;
	private String point_stc2 = "0" ;
	private String grade_stc = "0" ;
	private String autoScroll = "1" ;
	private String font_size = "0" ;

	private String bonus1 = "0" ;
	/**
	 * resetScores and the length guard in load also put back this default "9".
	 */
	private String score1 = "9" ;
	private String bonus2 = "0" ;
	private String score2 = "9" ;

	private String ANIMAL1 = "1" ;
	private String ANIMAL2 = "1" ;
	private String SWAN1 = "1" ;
	private String SWAN2 = "1" ;
	private String KITEFISH1 = "1" ;
	private String KITEFISH2 = "1" ;
	private String CRAB = "1" ;
	private String console = "0" ;
	private String SHOWDIGITALCLOCK = "0" ;
	private String ZOOBACKSOUND = "1" ;
	private String APPOPENED = "0" ;
	private String RATE = "0" ;
	private String ADSCHEME = "0" ;

	/**
	 * Scratch value for incrementAppOpened; APPOPENED stays the stored value.
	 */
	private int appOpenedCount = 0 ;

	/**
	 * Reused by load for the entry list and the current entry's key/value split.
	 */
	private String[] pair,entries;
	private String currentVersion;
	public ZooSettings(final Game game)
	{
		this.game = game;

		saveFile = Gdx.files.local("ltrwb.sav");

		// Used only to stamp VERSIONCODE into the default text written on first run.
		currentVersion = String.valueOf(game.getVersionCode()) ;

		// On first run a default text is written and then loaded, so the fields are filled the
		// same way as on any later start. writeFile always returns true, so load always follows.
		if(!saveFile.exists())
		{
			if(writeFile("ltrwb.sav","VERSIONCODE="+currentVersion+"#MUSIC=0#ZOONAME=CHARLIE'S#ZOOBACKSOUND=1#APPOPENED=0#RATE=0#ADSCHEME=0#SPEED1=1#UPPERCASE1=0#RANDOM1=0#PHONICS1=0#POINT1=0#POINT2=0#SPEED2=0#UPPERCASE2=0#PHONICS2=0#POINT3=0#POINT4=0#GRADEPH=0#SPEEDSW=0#UPPERCASESW=0#POINTSW1=0#POINTSW2=0#GRADESW=0#SPEEDSTC=0#UPPERCASESTC=0#POINTSTC1=0#POINTSTC2=0#GRADESTC=0#AUTOSCROLL=1#FONTSIZE=0#BONUS1=0#SCORES1=9#BONUS2=0#SCORES2=9#ANIMAL1=1#ANIMAL2=1#SWAN1=1#SWAN2=1#KITEFISH1=1#KITEFISH2=1#CRAB=1#SHOWCONSOLE=0#SHOWDIGITALCLOCK=0"))
				load();
		}else
			load();
	}
	public void load()
	{
		// readFile decodes the Base64 file. If the result is empty, nothing below runs.
		content = readFile("ltrwb.sav");
		if(!content.isEmpty()) {
			sb.setLength(0);

			System.out.println("save: " + content);

			//read in file data here
			entries = content.split("#");
			// Each entry must contain '=', because pair[1] is read without a check. An entry
			// without it, such as the empty one between "##", throws
			// ArrayIndexOutOfBoundsException. Keys match ignoring case, unknown keys are skipped,
			// and a repeated key leaves its last value. Example: "MUSIC=1" splits into
			// {"MUSIC","1"} and sets music to "1".
			for (int s = 0; s < entries.length; ++s) {
				pair = null;
				// -1 keeps an empty value ("ZOONAME="), so the name's fallback below can see it.
				pair = entries[s].split("=", -1);
				System.out.print(pair[0] + " = ");
				System.out.println(pair[1]);

				// The stored number is not kept. versionCode becomes the running game's code, so
				// the next save writes the current version.
				if (pair[0].equalsIgnoreCase("VERSIONCODE")) {
					if(pair[1] != null) {
						versionCode =  String.valueOf(game.getVersionCode());
					}
				}
				if (pair[0].equalsIgnoreCase("MUSIC")) {
					if(pair[1] != null) {
						music =  pair[1];
					}
				}
				// Only the name falls back when its value is empty; every other key takes an empty
				// value as it is.
				if (pair[0].equalsIgnoreCase("ZOONAME")) {
					if(pair[1] != null && !pair[1].equalsIgnoreCase("")) {
						zoo_name = pair[1];
					} else {
						zoo_name = "CHARLIE'S";
					}
				}
				if (pair[0].equalsIgnoreCase("ZOOBACKSOUND")) {
					if(pair[1] != null) {
						ZOOBACKSOUND = pair[1];
					}
				}
				// incrementAppOpened parses this text later, so it must hold an integer.
				if (pair[0].equalsIgnoreCase("APPOPENED")) {
					if(pair[1] != null) {
						APPOPENED = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("RATE")) {
					if(pair[1] != null) {
						RATE = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("ADSCHEME")) {
					if(pair[1] != null) {
						ADSCHEME = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SPEED1")) {
					if(pair[1] != null) {
						speed1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("UPPERCASE1")) {
					if(pair[1] != null) {
						upperCase1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("RANDOM1")) {
					if(pair[1] != null) {
						random1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("PHONICS1")) {
					if(pair[1] != null) {
						phonics1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINT1")) {
					if(pair[1] != null) {
						point1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINT2")) {
					if(pair[1] != null) {
						point2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SPEED2")) {
					if(pair[1] != null) {
						speed2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("UPPERCASE2")) {
					if(pair[1] != upperCase2) {
						upperCase2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("PHONICS2")) {
					if(pair[1] != null) {
						phonics2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINT3")) {
					if(pair[1] != null) {
						point3 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINT4")) {
					if(pair[1] != null) {
						point4 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("GRADEPH")) {
					if(pair[1] != null) {
						gradePh = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SPEEDSW")) {
					if(pair[1] != null) {
						speed_sw = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("UPPERCASESW")) {
					if(pair[1] != null) {
						upperCaseSw = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINTSW1")) {
					if(pair[1] != null) {
						point_sw1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINTSW2")) {
					if(pair[1] != null) {
						point_sw2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("GRADESW")) {
					if(pair[1] != null) {
						grade_sw = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SPEEDSTC")) {
					if(pair[1] != null) {
						speed_stc = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("UPPERCASESTC")) {
					if(pair[1] != null) {
						upperCaseStc = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINTSTC1")) {
					if(pair[1] != null) {
						point_stc1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("POINTSTC2")) {
					if(pair[1] != null) {
						point_stc2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("GRADESTC")) {
					if(pair[1] != null) {
						grade_stc = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("AUTOSCROLL")) {
					if(pair[1] != autoScroll) {
						autoScroll = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("FONTSIZE")) {
					if(pair[1] != font_size) {
						font_size = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("BONUS1")) {
					if(pair[1] != null) {
						bonus1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SCORES1")) {
					if(pair[1] != null) {
						if(pair[1].length() > 9999) {
							score1 = "9";
						}else
							score1 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("BONUS2")) {
					if(pair[1] != null) {
						bonus2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SCORES2")) {
					if(pair[1] != null) {
						if(pair[1].length() > 9999) {
							score2 = "9";
						}else
							score2 = pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("ANIMAL1")) {
					if(pair[1] != null) {
						ANIMAL1 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("ANIMAL2")) {
					if(pair[1] != null) {
						ANIMAL2 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SWAN1")) {
					if(pair[1] != null) {
						SWAN1 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SWAN2")) {
					if(pair[1] != null) {
						SWAN2 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("KITEFISH1")) {
					if(pair[1] != null) {
						KITEFISH1 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("KITEFISH2")) {
					if(pair[1] != null) {
						KITEFISH2 =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("CRAB")) {
					if(pair[1] != null) {
						CRAB =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SHOWCONSOLE")) {
					if(pair[1] != null) {
						console =  pair[1];
					}
				}
				if (pair[0].equalsIgnoreCase("SHOWDIGITALCLOCK")) {
					if(pair[1] != null) {
						SHOWDIGITALCLOCK =  pair[1];
					}
				}
			}
		}
	}
    public String getAppOpened()
    {
		return APPOPENED;
	}
	/**
	 * Resets every point field and both bonus lists from the game's point value and the console
	 * flag, then saves. Example: if getPointValue returns 5, each point becomes "5" when console
	 * is "1" and "3" otherwise. Each bonus list gets ten '%'-terminated items when console is "1"
	 * and nine otherwise, and countBonusItems reports that number.
	 */
	public void setDefaultPoints()
	{
		point1 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);
		point2 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);
		point3 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);
		point4 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);

		point_sw1 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);
		point_sw2 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);

		point_stc1 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);
		point_stc2 = console.equalsIgnoreCase("1") ? String.valueOf(game.getPointValue()) : String.valueOf(game.getPointValue() - 2);

		bonus1 = console.equalsIgnoreCase("1") ? "000050%010150%020250%030350%040450%050550%060650%070750%080850%090950%" : "000050%010150%020250%030350%040450%050550%060650%070750%080850%";
		bonus2 = !console.equalsIgnoreCase("1") ? "000050%010150%020250%030350%040450%050550%060650%070750%080850%" : "000050%010150%020250%030350%040450%050550%060650%070750%080850%090950%";

		save();
	}
	/**
	 * Joins one section's fields with '#' in a fixed order, which the caller must read back by
	 * position. Section 1 gives six values, 2 gives six, 3 gives five and 4 gives seven; any other
	 * section gives an empty string. Example: with the defaults, section 1 gives "1#0#0#0#0#0".
	 */
	public String buildSettingsGroup(final int section)
	{
		// Clears the shared buffer, because save and the other builders leave their text in it.
		sb.setLength(0);

		if (section == 1) {
			sb.append(speed1);
			sb.append("#");
			sb.append(upperCase1);
			sb.append("#");
			sb.append(random1);
			sb.append("#");
			sb.append(phonics1);
			sb.append("#");
			sb.append(point1);
			sb.append("#");
			sb.append(point2);
		}
		if(section == 2) {
			sb.append(speed2);
			sb.append("#");
			sb.append(upperCase2);
			sb.append("#");
			sb.append(phonics2);
			sb.append("#");
			sb.append(point3);
			sb.append("#");
			sb.append(point4);
			sb.append("#");
			sb.append(gradePh);
		}
		if(section == 3) {
			sb.append(speed_sw);
			sb.append("#");
			sb.append(upperCaseSw);
			sb.append("#");
			sb.append(point_sw1);
			sb.append("#");
			sb.append(point_sw2);
			sb.append("#");
			sb.append(grade_sw);
		}
		if (section == 4) {
			sb.append(speed_stc);
			sb.append("#");
			sb.append(upperCaseStc);
			sb.append("#");
			sb.append(point_stc1);
			sb.append("#");
			sb.append(point_stc2);
			sb.append("#");
			sb.append(grade_stc);
			sb.append("#");
			sb.append(autoScroll);
			sb.append("#");
			sb.append(font_size);
		}
		System.out.println(sb.toString());
		return sb.toString();
	}
	/**
	 * Sets the bonus list of section 1 or 2 to "0", which countBonusItems counts as zero items,
	 * then saves. Any other section only saves.
	 */
	public void clearBonus(final int section)
	{
		if (section == 1) bonus1 = "0";
		if(section == 2) bonus2 = "0";

		save();
	}
	public String getShowDigitalClock()
    {
		return SHOWDIGITALCLOCK;
	}
	public String getMusic()
    {
		return music;
	}
	/**
	 * Sections 1 and 2 give that section's bonus list and score joined by '#', and section 3 gives
	 * both bonus lists; any other section gives an empty string. Bonus lists use '%' inside, so
	 * one split on '#' separates the parts. Example: the defaults make section 1 "0#9".
	 */
	public String buildBonusString(final int section)
	{
		sb.setLength(0);

		if(section == 1)
			sb.append(bonus1).append("#").append(score1);
		if(section == 2)
			sb.append(bonus2).append("#").append(score2);
		if(section == 3)
			sb.append(bonus1).append("#").append(bonus2);

		return sb.toString();
	}
	public String getShowConsole()
    {
		return console;
	}
	public String getFixedZero()
	{
		return "0";
	}
	/**
	 * Gives seventeen '#'-joined values: the name, the eight point fields, ZOOBACKSOUND and the
	 * seven animal fields. restoreAll takes the same values in the same order, with its two bonus
	 * flags placed after ZOOBACKSOUND.
	 */
	public String buildSummary()
	{
		sb.setLength(0);

		sb.append(zoo_name + "#"+point1+"#"+point2+"#"+point3+"#"+point4+"#"+point_sw1+"#"+point_sw2+"#"+point_stc1+"#"+point_stc2+"#"+ZOOBACKSOUND+"#"+
				ANIMAL1+"#"+ANIMAL2+"#"+SWAN1+"#"+SWAN2+"#"+KITEFISH1+"#"+KITEFISH2+"#"+CRAB);

		return sb.toString();
	}
	/**
	 * Returns "" when the file is missing or empty, which load treats as nothing to read. Also
	 * repoints saveFile at this file.
	 */
	public String readFile(final String fname)
	{
		//open the save file
		saveFile = Gdx.files.local(fname);

		//retrieve from the save file
		if(saveFile != null && saveFile.exists())
		{
			// Any non-empty content is taken to be Base64 as written by writeFile.
			String text = saveFile.readString();
			if(!text.isEmpty())
				return Base64Coder.decodeString(text);
		}
		return "";
	}
	/**
	 * Puts back the score default "9" for section 1 or 2, then saves. Any other section only
	 * saves.
	 */
	public void resetScores(final int section)
	{
		if(section == 1)
			score1 = "9";
		if(section == 2)
			score2 = "9";

		save();
	}
	/**
	 * Writes every field as KEY=value under the same key names load reads, so a load after a save
	 * gives back the same values. The order of keys in the text does not matter to load. A value
	 * containing '#' or '=' would split differently when loaded again.
	 */
	public void save()
	{
		sb.setLength(0);

		//now save the string the file
		sb.append("VERSIONCODE="+versionCode).append("#");
		sb.append("MUSIC="+music).append("#");
		sb.append("ZOONAME="+zoo_name).append("#");
		sb.append("ZOOBACKSOUND="+ZOOBACKSOUND).append("#");
		sb.append("APPOPENED="+APPOPENED).append("#");
		sb.append("RATE="+RATE).append("#");
		sb.append("ADSCHEME="+ADSCHEME).append("#");
		sb.append("SPEED1="+speed1).append("#");
		sb.append("UPPERCASE1="+upperCase1).append("#");
		sb.append("RANDOM1="+random1).append("#");
		sb.append("PHONICS1="+phonics1).append("#");
		sb.append("POINT1="+point1).append("#");
		sb.append("POINT2="+point2).append("#");

		sb.append("SPEED2="+speed2).append("#");
		sb.append("UPPERCASE2="+upperCase2).append("#");
		sb.append("AUTOSCROLL="+autoScroll).append("#");
		sb.append("PHONICS2="+phonics2).append("#");
		sb.append("POINT3="+point3).append("#");
		sb.append("POINT4="+point4).append("#");
		sb.append("GRADEPH="+gradePh).append("#");

		sb.append("SPEEDSW="+speed_sw).append("#");

		sb.append("UPPERCASESW="+upperCaseSw).append("#");

		sb.append("POINTSW1="+point_sw1).append("#");
		sb.append("POINTSW2="+point_sw2).append("#");
		sb.append("GRADESW="+grade_sw).append("#");

		sb.append("SPEEDSTC="+speed_stc).append("#");

		sb.append("UPPERCASESTC="+upperCaseStc).append("#");

		sb.append("POINTSTC1="+point_stc1).append("#");
		sb.append("POINTSTC2="+point_stc2).append("#");
		sb.append("GRADESTC="+grade_stc).append("#");

		sb.append("AUTOSCROLL="+autoScroll).append("#");
		sb.append("FONTSIZE="+font_size).append("#");

		sb.append("BONUS1="+bonus1).append("#");
		sb.append("SCORES1="+score1).append("#");
		sb.append("BONUS2="+bonus2).append("#");
		sb.append("SCORES2="+score2).append("#");

		sb.append("ANIMAL1="+ANIMAL1).append("#");
		sb.append("ANIMAL2="+ANIMAL2).append("#");
		sb.append("SWAN1="+SWAN1).append("#");
		sb.append("SWAN2="+SWAN2).append("#");
		sb.append("KITEFISH1="+KITEFISH1).append("#");
		sb.append("KITEFISH2="+KITEFISH2).append("#");
		sb.append("CRAB="+CRAB).append("#");

		sb.append("SHOWCONSOLE="+console).append("#");
		sb.append("SHOWDIGITALCLOCK="+SHOWDIGITALCLOCK);

		System.out.println("ALL SETTINGS: " + sb.toString());

		// Overwrites the whole file, so every setter that calls save rewrites all settings.
		writeFile("ltrwb.sav", sb.toString());
	}
	/**
	 * Stores two point values for the chosen section and saves. A section outside 1 to 4 changes
	 * nothing but still saves.
	 */
	public void setPointPair(final int section, final String one,final String two)
	{
		if(section == 1) {
			point1 = one;
			point2 = two;
		}
		if(section == 2) {
			point3 = one;
			point4 = two;
		}
		if(section == 4) {
			point_sw1 = one;
			point_sw2 = two;
		}
		if(section == 3) {
			point_stc1 = one;
			point_stc2 = two;
		}
		save();
	}
	public void setShowDigitalClock(final String val)
	{
		SHOWDIGITALCLOCK = val;
		save();
	}
	/**
	 * Each section stores only the arguments it keeps. Section 1 takes speed, upper, random,
	 * phonics and the points; 2 adds gradePhon to speed, upper, phonics and the points; 3 takes
	 * gradeSingle; 4 takes auto, gradeStory and fontSize. Ignored arguments may be null.
	 */
	public void setSettingGroup(final int section, final String speed,final String upper,final String random,final String auto,final String phonics,final String p1,final String p2, final String gradePhon,final String gradeSingle,final String gradeStory,final String fontSize)
	{
		if(section == 1) {
			speed1 = speed;
			upperCase1 = upper;
			random1 = random;
			phonics1 = phonics;
			point1 = p1;
			point2 = p2;
		}
		if(section == 2) {
			speed2 = speed;
			upperCase2 = upper;
			phonics2 = phonics;
			point3 = p1;
			point4 = p2;
			gradePh = gradePhon;
		}
		if(section == 3) {
			speed_sw = speed;
			upperCaseSw = upper;
			point_sw1 = p1;
			point_sw2 = p2;
			grade_sw = gradeSingle;
		}
		if(section == 4) {
			speed_stc = speed;
			upperCaseStc = upper;
			autoScroll = auto;
			point_stc1 = p1;
			point_stc2 = p2;
			grade_stc = gradeStory;
			font_size = fontSize;
		}
		save();
	}
	/**
	 * For section 1 or 2, one is the bonus list and two is the score, the same pair that
	 * buildBonusString returns. Any other section only saves.
	 */
	public void setBonusPair(final int section,final String one,final String two)
	{
		if(section == 1) {
			bonus1 = one;
			score1 = two;
		}
		if(section == 2) {
			bonus2 = one;
			score2 = two;
		}
		save();
	}
	public void setMusic(final String val)
	{
		music = val;
		save();
	}
	/**
	 * Parses APPOPENED, adds one and stores the result back as text, so "3" becomes "4". It does
	 * not save, so the count reaches the file only with the next call that saves. A value that is
	 * not an integer throws NumberFormatException.
	 */
	public void incrementAppOpened()
    {
		appOpenedCount = Integer.parseInt(APPOPENED);
		appOpenedCount++;
		APPOPENED = String.valueOf(appOpenedCount);
	}
    /**
     * The int is stored as text and saved at once.
     */
    public void setRate(int val)
    {
	    RATE = String.valueOf(val);
	    save();
    }
	public void setShowConsole( final String val)
	{
		console = val;
		save();
	}
	/**
	 * Points and zooSnd are copied as given, and a null name becomes the default. A bonus flag of
	 * "0" clears that bonus list, and any other flag keeps it. An animal value of "-1" keeps the
	 * current value. b1, b2 and the animal arguments must not be null, because equalsIgnoreCase is
	 * called on them. The name must not contain '#' or '=', or buildSummary and the save file will
	 * split it apart.
	 */
	public void restoreAll(final String zooName,final String p1, final String p2,final String p3,final String p4,final String psw1,final String psw2,final String psc1,final String psc2,final String zooSnd,final String b1,final String b2,final String animal1,final String animal2,final String swan1,final String swan2,final String kite1,final String kite2,final String crab)
	{
		zoo_name = zooName == null ? "CHARLIE'S" : zooName;
		point1 = p1;
		point2 = p2;
		point3 = p3;
		point4 = p4;

		point_sw1 = psw1;
		point_sw2 = psw2;

		point_stc1 = psc1;
		point_stc2 = psc2;
		ZOOBACKSOUND = zooSnd;

		if(b1.equalsIgnoreCase("0"))
			bonus1 = "0";
			
		if(b2.equalsIgnoreCase("0"))	
			bonus2 = "0";
			
		if(!animal1.equalsIgnoreCase("-1"))
			ANIMAL1 = animal1;
			
		if(!animal2.equalsIgnoreCase("-1"))
			ANIMAL2 = animal2;
			
		if(!swan1.equalsIgnoreCase("-1"))
			SWAN1 = swan1;

		if (!swan2.equalsIgnoreCase("-1"))
			SWAN2 = swan2;

		if (!kite1.equalsIgnoreCase("-1"))
			KITEFISH1 = kite1;

		if (!kite2.equalsIgnoreCase("-1"))
			KITEFISH2 = kite2;

		if (!crab.equalsIgnoreCase("-1"))
			CRAB = crab;

		save();
	}
	/**
	 * Counts the '%'-separated items in a bonus list. split drops trailing empty parts, so
	 * "000050%010150%" gives 2. A list whose first item has at most one character, such as the
	 * cleared "0", counts as 0, and so does any section other than 1 or 2.
	 */
	public int countBonusItems( final int section)
	{
		String[] split;
		if(section == 1) {
			split = bonus1.split("%");
			if(split[0].length() > 1)
				return split.length;
			else
				return 0;
		}
		if(section == 2) {
			split = bonus2.split("%");
			if(split[0].length() > 1)
				return split.length;
		}
		return 0;
	}
	//encode and write the content to a file
	public boolean writeFile(final String fname,final String content)
	{
		// Repoints saveFile. The false argument replaces the file's content rather than appending
		// to it.
		saveFile = Gdx.files.local(fname);
		saveFile.writeString(Base64Coder.encodeString(content), false);
		// Always true; a failed write shows up as an exception from writeString, not as false.
		return true;
	}
}
