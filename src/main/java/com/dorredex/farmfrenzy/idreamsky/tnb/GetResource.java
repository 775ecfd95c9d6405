/*
 * Loads and migrates player profiles at startup, and also wraps sound playback and resource
 * access. loadProfile tries several sources in turn: the current record RSNAME, the sync record
 * RSNAME_PROM, the older record RSNAME_OLD and an older profile list in a file on external
 * storage. If none of them is found, it creates a fresh "PLAYER" profile through addProfile. For
 * each profile from the card, load14 fills the shared static game fields from that profile's file,
 * convertGameData rewrites the embedded in-progress game, and save14 writes those same fields back
 * under the profile ID. load14 adds to the shared static scores_old, so callers zero it before
 * each call whose total they read.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GetResource {
    /**
     * Suffix appended to every name read from the card folder by loadDataKart.
     */
    public static final String CONFIGEXT = ".dat";
    /**
     * Keys of the three stored records: RSNAME is the current record, RSNAME_PROM and RSNAME_OLD
     * are only read as migration sources.
     */
    private static final String RSNAME_OLD = "farm12345";
	public static String RSNAME = "farm2222";
	private static String RSNAME_PROM = "farm23456";
	private static final String CONFIGPATH = "HeroCraft/FarmFrenzy/";
	private static final String  PROFILENAME = "prof";
	/**
	 * Created by InitSoundPool; addSound uses it without a null check, so InitSoundPool must run
	 * before any sound is played.
	 */
	public static SoundPoolManager soundPool;
	/**
	 * Running total that load14 adds each level's score to; callers copy it into profile.scores
	 * after a successful load.
	 */
	private static int scores_old=0;
	
	/**
	 * Passed together to SoundPoolManager; both arrays hold 17 entries, so entry i of one pairs
	 * with entry i of the other.
	 */
	private static String[] oggNames =  {	"/sn/0",
		"/sn/1",
		"/sn/2",
		"/sn/3",
		"/sn/4",
		"/sn/5",
		"/sn/6",
		"/sn/7",
		"/sn/8",
		"/sn/9",
		"/sn/10",
		"/sn/11",
		"/sn/12",
		"/sn/13",
		"/sn/14",
		"/sn/15",
		"/sn/16"};

private static int[] oggLength = {2000,5000,500,2000,2000,2000,2000,1000,1000,2000,2000,2000,3000,3000,4000,300,1500};

private static final byte[][] params = {{83, 85, 67, 75}, {75, 67, 85, 83}, {65, 68, 95}};
private static int xorp = 252;

/**
 * Builds, enables and initialises the pool, then turns an unset sound option (-1) into 0, so
 * addSound stays silent until the option is set to 1.
 */
public static final void InitSoundPool() {
	soundPool = new SoundPoolManager(oggNames,oggLength);
	soundPool.setEnabled(true);
	soundPool.init();
	if(game.isOption[3]==-1)game.isOption[3]=0;
}
/**
 * Does nothing when InitSoundPool has not run yet.
 */
public static void StopsoundPool() {
	if (soundPool != null) soundPool.stopAll();
}
/**
 * Plays only when option 3 equals 1; any other value, including an unset -1, is silent.
 */
public static void addSound(int soundID) {
	if (game.isOption[3]==1)
		soundPool.play(soundID);
}
public static final InputStream getResourceAsStream( String name ) {
	return AppCtrl.getResourceAsStream(name);
}

/**
 * Returns the network operator code from TelephonyManager, which Android gives as the numeric
 * MCC+MNC string.
 */
public final static String getSmsc() throws Throwable {
		TelephonyManager telephonyManager = (TelephonyManager)AppCtrl.context.getSystemService(Context.TELEPHONY_SERVICE); 
		return telephonyManager.getNetworkOperator();
}
	public static final void androidDefence() {
	}
	public static void loadProfile() {
		// Property FMAR equal to 1 selects the branch that also considers the profile file on the
		// card; otherwise only the three records are tried.
		boolean nado = StringManager.getProperty("FMAR", 0)==1;
		if (!nado){
			//========если уже запускали на новом движке
			byte[] data;
			data = game.loadData(RSNAME);
			// Records shorter than 10 bytes are treated as missing. The layout is an int UID, a
			// byte profile count, a byte current index, then one array per profile.
			if (data != null && data.length >= 10) {
				DataBuffer db = new DataBuffer(data);
				YourCraft.UID =db.readInt();								
				int kol= db.readByte();
				game.currentProfile= db.readByte();
				game.PROFILE = new profile[kol];
				for (int i = 0; i < game.PROFILE.length; i++)
					game.PROFILE[i] = new profile(db.readArray());
			} else {
				//***заберем с PROMSYNC если есть
				data = game.loadData(RSNAME_PROM);
				// The sync record uses the same layout; it is re-saved in the current record via
				// saveProfile and vlivali is set, and return skips the fresh-profile fallback.
				if (data != null && data.length >= 10) {
					DataBuffer db = new DataBuffer(data);
				YourCraft.UID =db.readInt();								
				int kol= db.readByte();
				game.currentProfile= db.readByte();
				game.PROFILE = new profile[kol];
				for (int i = 0; i < game.PROFILE.length; i++)
					game.PROFILE[i] = new profile(db.readArray());
				game.saveProfile();
				game.vlivali = true;
				return;
				}
				
				data = game.loadData(RSNAME_OLD);
				if (data != null && data.length >= 10) {
					DataBuffer db = new DataBuffer(data);
				YourCraft.UID =db.readInt();								
				int kol= db.readByte();
				game.currentProfile= db.readByte();
				game.PROFILE = new profile[kol];
				for (int i = 0; i < game.PROFILE.length; i++)
					game.PROFILE[i] = new profile(db.readArray());
				game.saveProfile();
				game.vlivali = true;
				return;
				}
			// None of the three records was usable, so a new device gets one default profile.
			addProfile("PLAYER", 0);
			}
		}else {
			byte[] data;
			data = game.loadData(RSNAME);
			if (data != null && data.length >= 10) {
				DataBuffer db = new DataBuffer(data);
				YourCraft.UID = db.readInt();
				int kol = db.readByte();
				game.currentProfile = db.readByte();
				game.PROFILE = new profile[kol];
				for (int i = 0; i < game.PROFILE.length; i++)
					game.PROFILE[i] = new profile(db.readArray());
			} else {

				//***заберем с PROMSYNC если есть
				data = game.loadData(RSNAME_PROM);
				// Each source is probed first and recorded as a flag; the combination of flags
				// then picks one migration path below.
				boolean IspromSync = false;
				if (data != null && data.length >= 10) {
					IspromSync = true;
				}

				// Profile list from the older engine, read from the card folder; null means no
				// card save.
				byte[] data_old = loadDataKart(PROFILENAME);
				boolean isSdCard = false;
				if (data_old != null) {
					isSdCard = true;
				}

				// save of the previous engine version
				boolean isOld = false;

				// The sync record is taken only when no card file exists. With a card file present
				// it is ignored, and the old record is checked instead.
				if (isSdCard==false&&IspromSync==true){
					DataBuffer db = new DataBuffer(data);
					YourCraft.UID = db.readInt();
					int kol = db.readByte();
					game.currentProfile = db.readByte();
					game.PROFILE = new profile[kol];
					for (int i = 0; i < game.PROFILE.length; i++)
						game.PROFILE[i] = new profile(db.readArray());
					game.saveProfile();
					game.vlivali = true;
				}else{
					IspromSync = false;
					data = game.loadData(RSNAME_OLD);
					if (data != null && data.length >= 10) {
						isOld = true;
					}
				}

				// With no card file: the sync-only case was already handled above, the old record
				// is loaded if present, and otherwise a fresh profile is made. With a card file:
				// card-only profiles are converted, and card plus old record are merged.
				if (isSdCard==false&&isOld==false&&IspromSync==false){
					//***новое устройство, надо чистое сохранение
					addProfile("PLAYER", 0);
				}else if (isOld==true&&isSdCard==false){
					DataBuffer db = new DataBuffer(data);
					YourCraft.UID = db.readInt();
					int kol = db.readByte();
					game.currentProfile = db.readByte();
					game.PROFILE = new profile[kol];
					for (int i = 0; i < game.PROFILE.length; i++)
						game.PROFILE[i] = new profile(db.readArray());
					game.saveProfile();
					game.vlivali = true;
					return;
				}else if (isSdCard==true&&isOld==false){
					//по карте..
					try{
						// Card layout is a byte count, a byte current index, then one array per
						// profile parsed with the card-format constructor. The count is capped at
						// d.KOLVO_PROF, so extra profiles are never read.
						DataBuffer db = new DataBuffer( data_old );
						int kol=db.readByte();
						if(kol>d.KOLVO_PROF)kol=d.KOLVO_PROF;
						game.currentProfile=db.readByte();
						// A current index outside both the capped count and the limit, or
						// negative, falls back to profile 0.
						if(game.currentProfile>=d.KOLVO_PROF||game.currentProfile>=kol||game.currentProfile<0)game.currentProfile=0;
						game.PROFILE = new profile[kol];

						for ( int i = 0; i < kol; i++ )
							game.PROFILE[i] = new profile(db.readArray(),true);

						// The card save has no UID, so one is made from the clock; masking with
						// 0x7fffffff keeps it non-negative.
						YourCraft.UID=(int) (System.currentTimeMillis()&0x7fffffffL);

						// For each card profile, load14 fills the game fields from its own file;
						// exceptions count as failure. On success the data is re-saved in the new
						// format with the summed score. On failure a new game is saved under that
						// ID instead.
						for ( int i = 0; i < kol; i++ ){
							scores_old=0;
							boolean recz=false;
							try{recz = load14(game.PROFILE[i].ID,false);}catch(Exception e){}
							if(recz){
								// Now convert and save in the new data format.
								save14( game.PROFILE[i].ID );
								game.PROFILE[i].scores=scores_old;
							}else{
								game.initNewGame();
								save14( game.PROFILE[i].ID );
							}
						}
						game.saveProfile();
					}
					catch (Exception e){
						game.PROFILE=null;
						addProfile("PLAYER", 0);
						game.saveProfile();
					}
					game.vlivali=true;
				}else if (isSdCard==true&&isOld==true){
					//по всем..
					DataBuffer db1 = new DataBuffer( data );				
					YourCraft.UID =db1.readInt();							
					int kolvo20= db1.readByte();
					db1.readByte();			
				    profile[] PROFILE20= new profile[kolvo20];    
				    for ( int i = 0; i < PROFILE20.length; i++ )
				    	PROFILE20[i] = new profile(db1.readArray());
			        int kolvo14=0;
			        profile[] PROFILE14=null;
				    try{			    	
				    DataBuffer db = new DataBuffer( data_old );				
				    kolvo14=db.readByte();
				    db.readByte();
				    PROFILE14 = new profile[kolvo14];			        
				        for ( int i = 0; i < kolvo14; i++ )
				            PROFILE14[i] = new profile(db.readArray(),true);
				    
					for ( int i = 0; i < kolvo14; i++ ){	    					
					boolean recz=false;
					scores_old=0;
					// scores_old is zeroed per profile so each card profile gets only its own
					// level total.
					try{recz = load14(PROFILE14[i].ID,false);}catch (Exception e){}
						if(recz){
							PROFILE14[i].scores = scores_old;								
							}				
					}
					
				}catch (Exception e){			    	    	
			    	kolvo14=0;		
			       	PROFILE14=null;
					}
				   
					//***если так больше то удалим лишние*************************
					if (kolvo20+kolvo14 > d.KOLVO_PROF){//надо четко сократить
						int skoka = kolvo20+kolvo14-d.KOLVO_PROF;
						int gde;
						for (int mm=0;mm<skoka;mm++){
							int minScore;
							int minScore_index=0;
							
							// The minimum starts at the first card profile when any remain.
							// Because both scans replace it only on a strictly lower score, a tie
							// keeps the card profile found first.
							if(kolvo14>0){
								gde = 14;
								minScore=PROFILE14[0].scores;
							}else{
								gde = 20;
								minScore=PROFILE20[0].scores;
							}
							
							for (int nn=0;nn<kolvo14;nn++)	if (PROFILE14[nn].scores<minScore){
								minScore=PROFILE14[nn].scores;
								minScore_index=nn;
								gde=14;
							}
							for (int nn=0;nn<kolvo20;nn++)  if (PROFILE20[nn].scores<minScore){
								minScore=PROFILE20[nn].scores;
								minScore_index=nn;
								gde=20;
							}
							
							if(gde==14){
								//тут удалить 14
								kolvo14--;
								// When a count reaches 0 the array is not shrunk; later loops use
								// kolvo14 and kolvo20, not the array lengths.
								if (kolvo14>0){
								int kk=PROFILE14.length;
								profile[] temp = new profile[kk - 1];
								int k=0;				    
								for ( int i=0; i<kk; i++ ){
									if(i!=minScore_index) temp[k++]=PROFILE14[i];
									}
								
								PROFILE14=temp;
								}	
								
							}else{ 
								//тут удалить 20
								kolvo20--;
								if (kolvo20>0){
								int kk=PROFILE20.length;
								profile[] temp = new profile[kk - 1];
								int k=0;				    
								for ( int i=0; i<kk; i++ ){
									if(i!=minScore_index) temp[k++]=PROFILE20[i];
									}
								
								PROFILE20=temp;
								}
								}		
							

						}
					}
					// Record profiles come first, so card profiles start at index kolvo20.
					game.PROFILE = new profile[kolvo20+kolvo14];				
					int kk=0;
					for ( int i=0; i<kolvo20; i++ )game.PROFILE[kk++]=PROFILE20[i];
					for ( int i=0; i<kolvo14; i++ )game.PROFILE[kk++]=PROFILE14[i];
					// select the profile with the highest score
					game.currentProfile=0;
					int maxScores=game.PROFILE[game.currentProfile].scores;
					for (int nn=kolvo20;nn<kolvo14+kolvo20;nn++){
						boolean recz=false;
						// load14 is run again here to reload each card profile's fields into game
						// before save14; scores were already set during the merge scan.
						try{recz = load14(game.PROFILE[nn].ID,false);}catch(Exception e){}				
						if(recz){
							// Now convert and save in the new data format.
							save14( game.PROFILE[nn].ID );
												
						}else{
								game.initNewGame();
								save14( game.PROFILE[nn].ID );
						}
						 if(maxScores<game.PROFILE[nn].scores){
							 game.currentProfile=nn;
							 maxScores=game.PROFILE[nn].scores;
						 }
					}
							
				    game.saveProfile();
				    game.vlivali = true;
				    return;
				}
			}
		}
	}
	
    /**
     * Reads the card file named by the profile ID, or ID + "lite" when oldFormat is set. It
     * returns false for a missing or short file, or for an options array under 4 bytes. On success
     * it overwrites the shared game fields, so the caller must follow with save14 or initNewGame
     * for that ID.
     */
    private static boolean load14( String profileID , boolean oldFormat ) {
    	byte[] data = loadDataKart( oldFormat ? profileID + "lite" : profileID );

        if( data != null && data.length >= 10 ) {
            DataBuffer db = new DataBuffer( data );
            byte[] options = db.readArray();
            if (options == null || options.length < 4) {
                return false;
            }
            game.isOption = options;
            // The old format stores these option flags inverted.
            game.isOption[0] = (byte) ((game.isOption[0] == 0) ? 1 : 0);
            game.isOption[1] = (byte) ((game.isOption[1] == 0) ? 1 : 0);
            game.isOption[3] = (byte) ((game.isOption[3] == 0) ? 1 : 0);

            // Remap the old control type codes.
            if (game.isOption[2] == 0)
            {
                game.isOption[2] = 6;
            }
            else if (game.isOption[2] == 1)
            {
                game.isOption[2] = 0;
            }
            else if (game.isOption[2] == 2)
            {
                game.isOption[2] = 1;
            }
            else if (game.isOption[2] == 3)
            {
                game.isOption[2] = 3;
            }
            else if (game.isOption[2] == 4)
            {
                game.isOption[2] = 4;
            }
            else if (game.isOption[2] == 5)
            {
                game.isOption[2] = 2;
            }
            else if (game.isOption[2] == 6)
            {
                game.isOption[2] = 8;
            }
            else if (game.isOption[2] == 7)
            {
                game.isOption[2] = 7;
            }
            else if (game.isOption[2] == 8)
            {
                game.isOption[2] = 5;
            }
            else if (game.isOption[2] == 9)
            {
                game.isOption[2] = 9;
            }
            else
            {
                game.isOption[2] = 0;
            }

            // The old save stores only a medal state per level, so a score is made up for each of
            // the 48 levels. step is one twentieth of the gap between balans columns 21 and 19, in
            // milliseconds. Example: 60 and 120 give 60000 and 120000, so step = 3000 and state 3
            // scores 4000 plus game.getRandom(1500).
            game.levelState = db.readArray();
        	game.levelScore = new int[48];
        	for(int levelSort_=0;levelSort_<48;levelSort_++){
        		int timeGold=game.balans[levelSort_][19]*1000;
        		int timeSilver=game.balans[levelSort_][21]*1000;
        		int step=(timeSilver-timeGold)/20;
        		
        		    // Levels past the stored states, and states other than 1 to 3, keep a score of
        		    // 0.
        		    if(levelSort_>=game.levelState.length)
               			game.levelScore[levelSort_] = 0;  // Not opened	
                         else{       	
               			if(game.levelState[levelSort_] == 0)
               				game.levelScore[levelSort_] = 0;  // Not opened
                         else if(game.levelState[levelSort_] == 1)
                         		game.levelScore[levelSort_]= 1000;    // Gold
                         else if(game.levelState[levelSort_] == 2)
                         		game.levelScore[levelSort_]= game.getRandom(step)+1000;    // silver
                         else if(game.levelState[levelSort_] == 3)
                         		game.levelScore[levelSort_]= step+1000+game.getRandom(step>>1);    // bronze
               		  } 
                    scores_old+=game.levelScore[levelSort_];
			}
            // The remaining fields follow in fixed order. save14 writes them back in the same
            // order, with levelScore added after levelState.
            game.awardGame = db.readArray();
            game.lessons = db.readArray();
            game.accessVIP = db.readArray();
            game.chooseVIP = db.readArray();
            game.bankGame = db.readInt();
            game.moneyGame = db.readInt();
            game.cardVIP = db.readIntArray();
            game.infoLevel = db.readIntArray();
            
            for ( int i = 0; i < 10; i++ )
            	game.shopInfo[i] = db.readArray();
            game.fullStatistic = db.readIntArray();
            // A failed conversion drops only the in-progress game (gameData set to null); the
            // profile still loads and true is returned.
            game.gameData = null;
            game.gameData = db.readArray();
            try{
            if (game.gameData != null)
            	game.gameData = convertGameData(game.gameData);
            } catch (Exception e){game.gameData=null;}
            return true;
        }
        return false;
    }

    /**
     * Parses an old in-progress game snapshot field by field and writes it out again. The first
     * three values are written back as single bytes. Animation entries and farm objects are
     * re-emitted with counts taken from what was actually rebuilt.
     */
    private static byte[] convertGameData(byte[] oldGameData) {
    	short[] temp_array;
    	byte[] objData;
        int i;
    	int level_;
    	int minSort_;
    	int levelCage_;
    	int money_;
    	int timeGold_;
    	int timeSilver_;
    	int isEndGame_;
    	boolean isDrawSale_;
    	boolean isGetBear_;
    	boolean isGetProduct_;
    	boolean isTip_;
    	int[][] target_;
    	long currentTime_;
    	long oldTime_;
     	int[][] bearTime_;
     	int[] moneyPlus_;
     	int[] statGame_;
     	int[] area_;
     	
        int[][] posArray_;
        int[][] anim_;
        int[] placeHouse_;
        objFarm[] obj_;

               DataBuffer db = new DataBuffer( oldGameData );
            level_= db.read();
             minSort_ = db.read();
             levelCage_ = db.read();
             money_ = db.readInt();
             timeGold_ = db.readInt();
             timeSilver_ = db.readInt();
             isEndGame_ = db.readByte();
             isDrawSale_ = db.readBoolean();
             isGetBear_ = db.readBoolean();
             isGetProduct_ = db.readBoolean();
             isTip_ = db.readBoolean();
             
             target_ = new int[db.read()][];
             for (i = 0; i < target_.length; i++)
                 target_[i] = db.readIntArray();
             
             currentTime_ = db.readLong();
             oldTime_ = db.readLong();
             
             bearTime_ = new int[db.read()][];
             for (i = 0; i < bearTime_.length; i++)
                 bearTime_[i] = db.readIntArray();
             
             moneyPlus_ = db.readIntArray();
             statGame_ = db.readIntArray();
             area_ = db.readIntArray();
             temp_array = db.readShortArray();
             
             posArray_ = new int[db.read()][];
             for(i = 0; i < posArray_.length; i++)
                 posArray_[i] = db.readIntArray();
             
             int lenAnim = db.read();
             anim_ = new int[30][];
             // A count outside 0..30 throws; load14 catches this and drops the snapshot.
             if (lenAnim < 0 || lenAnim > anim_.length) {
                 throw new IllegalArgumentException("anim count " + lenAnim);
             }
             
             for(i = 0; i < lenAnim; i++)
                 anim_[i] = db.readIntArray();
             
             placeHouse_ = db.readIntArray();
             // Object slots are indexed by byte 0 of each object's data, so there are 100 slots
             // (12*8+4).
             obj_ = new objFarm[12*8+4];
             
             int objCount = db.read();
             
             for(i = 0; i < objCount; i++) {

                 objData = db.readArray();
                 // Byte 0 is the slot and byte 11 the type. Objects with a bad slot or an unknown
                 // type are dropped, and a later object with the same slot overwrites an earlier
                 // one.
                 if (objData != null && objData.length > 11
                         && objData[0] >= 0 && objData[0] < obj_.length) {
                     // byte 11 holds the object type, byte 0 its slot
                     if (objData[11] == farmSim.TYPE_HOUSE) {
                         obj_[objData[0]] = new house(objData);
                     } else if (objData[11] == farmSim.TYPE_ANIMAL) {
                         obj_[objData[0]] = new animal(objData);
                     } else if (objData[11] == farmSim.TYPE_PRODUCT) {
                         obj_[objData[0]] = new product(objData);
                     } else if (objData[11] == farmSim.TYPE_STORE) {
                         obj_[objData[0]] = new store(objData);
                     } else if (objData[11] == farmSim.TYPE_UPGRADE) {
                         obj_[objData[0]] = new upgrade(objData);
                     } else if (objData[11] == farmSim.TYPE_WELL) {
                         obj_[objData[0]] = new well(objData);
                     } else if (objData[11] == farmSim.TYPE_CAR) {
                         obj_[objData[0]] = new car(objData);
                     } else if (objData[11] == farmSim.TYPE_GRASS) {
                         obj_[objData[0]] = new grass(objData);
                     } else if (objData[11] == farmSim.TYPE_NEWANIMAL) {
                         obj_[objData[0]] = new newAnimal(objData);
                     } else if (objData[11] == farmSim.TYPE_ANIMALEXT) {
                         obj_[objData[0]] = new animalExt(objData);
                     }
                 }
             }
        
        
     	db = new DataBuffer(6494);
        db.write((byte)level_);
        db.write((byte)minSort_);
        db.write((byte)levelCage_);
        db.write(money_);
        db.write(timeGold_);
        db.write(timeSilver_);
        db.write((byte)isEndGame_);
        db.write(isDrawSale_);
        db.write(isGetBear_);
        db.write(isGetProduct_);
        db.write(isTip_);
        
        db.write((byte)target_.length);
        for (i = 0; i < target_.length; i++)
            db.write(target_[i]);
        
        db.write(currentTime_);
        db.write(oldTime_);
        
        db.write((byte)bearTime_.length);
        for (i = 0; i < bearTime_.length; i++)
            db.write(bearTime_[i]);
        
        db.write(moneyPlus_);
        
        db.write(statGame_);
        
        db.write(area_);
        db.write(temp_array);
        
        db.write((byte)posArray_.length);
        
        for(i = 0; i < posArray_.length; i++)
            db.write(posArray_[i]);
        
        // Only non-null entries are written, and the count before them is computed from those
        // entries.
        int tempCount = 0;

        for(i = 0; i < anim_.length; i++) {
            if (anim_[i] != null) {
                tempCount++;
            }
        }

        db.write((byte)tempCount);
        
        for(i = 0; i < anim_.length; i++) {
            if (anim_[i] != null) {
                db.write(anim_[i]);
            }
        }
        
        db.write(placeHouse_);
        tempCount = 0;
        // Objects are written in slot order, so gaps between slots are closed up in the output.
        for(i = 0; i < obj_.length; i++) {
            if (obj_[i] != null) {
                tempCount++;
            }
        }

        db.write((byte)tempCount);
        for(i = 0; i < obj_.length; i++) {
            if (obj_[i] != null) {
                db.write(obj_[i].getInfo());
            }
        }
        
        return db.getData();
	}
    /**
     * Returns null when the file is missing or cannot be opened, which the callers treat as no
     * card save.
     */
    private static byte[] loadDataKart( String profileName ) {
    	// Files are read from the fixed folder on the sd card (external storage) as name + ".dat".
    	return readFile(new File(Environment.getExternalStorageDirectory(), CONFIGPATH).getPath(),profileName+CONFIGEXT);
    }

    /**
     * XORs each byte with the device ID bytes, repeating the ID. With a 16-byte ID, data byte 20
     * uses ID byte 4, and applying the function twice restores the input. Input that is null or
     * under 10 bytes gives null.
     */
    public static byte[] unprotectData( byte[] data ) {
    	if( data == null || data.length < 10 ) {
            return null;
        }

        String devID = getDeviceID();
        if( devID == null ) {
            return null;
        }

        int len = data.length;
        byte[] temp = new byte[len];

        int ptr = 0;
        byte[] devIDArray = devID.getBytes();
        int devLen = devIDArray.length;

        for(int i=0;i<len;i++) {
            byte b = data[i];
            temp[i] = (byte) (b ^ devIDArray[ptr++]);
            if( ptr >= devLen )
                ptr = 0;
        }
        return temp;
    }

    /**
     * Uses Settings.Secure.ANDROID_ID and substitutes a fixed string when it is null or empty, so
     * the result is never null.
     */
    private final static String getDeviceID() {
		String deviceID = Settings.Secure.getString(AppCtrl.context.getContentResolver(),           
			      Settings.Secure.ANDROID_ID);
        if ( deviceID == null || deviceID.length() == 0 ) {
        	deviceID = "saratov";
        }
        return deviceID;
    }

    
    
    /**
     * Sizes the buffer from available() and fills it with one read. Exceptions are swallowed, so a
     * file that cannot be opened yields null.
     */
    private static byte[] readFile(String path, String file) {
      byte[] result = null;
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(new File(path,file));

        
        result = new byte[fis.available()];
        fis.read(result);
      } catch (Exception ex) {
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException ex) {
          }
        }
      }

      return result;
    }
    

	/**
	 * Appends a profile, or creates the first one along with a new non-negative UID.
	 */
	public static void addProfile(String name, int sex) {
		if (game.PROFILE != null)  {
			int oldCount = game.PROFILE.length;
			profile[] newProfiles = new profile[oldCount+1];
			for (int i = 0; i < game.PROFILE.length; i++)
				newProfiles[i] = game.PROFILE[i];
			newProfiles[oldCount] = new profile(name, sex);
			game.PROFILE = newProfiles;

			// The outgoing profile's game is saved before currentProfile switches; after the
			// switch, initNewGame resets the game fields for the new profile.
			game.save();
			game.saveNolimit();
			
			game.currentProfile = oldCount;
			game.initNewGame();
		} else {
			YourCraft.UID=(int) (System.currentTimeMillis()&0x7fffffffL); 
			
			game.PROFILE = new profile[1];
			game.PROFILE[0] = new profile(name, sex);
			game.currentProfile = 0;
			
        	game.initNewGame();
		}
		// The profile list is saved first, then the new profile's fresh game is stored.
		game.saveProfile();
		
		game.save();
		game.saveNolimit();
	}
	
	
    /**
     * Writes the current game fields under the given key in the order load14 reads them, with
     * levelScore stored after levelState; it must follow a load14 or initNewGame for that profile.
     */
    public static void save14( String key ) {
        DataBuffer db = new DataBuffer( 6960 );

        db.write( game.isOption );
        db.write( game.levelState );
        db.write( game.levelScore );
        db.write( game.awardGame );
        db.write( game.lessons );
        db.write( game.accessVIP );
        db.write( game.chooseVIP );
        db.write( game.bankGame );
        db.write( game.moneyGame );
        db.write( game.cardVIP );
        db.write( game.infoLevel );
        for( int i = 0; i < 10; i++ )
        	db.write( game.shopInfo[i] );
        
        db.write( game.fullStatistic );
        db.write( game.gameData );

        game.saveData( key , db.getData() );
    }
}
