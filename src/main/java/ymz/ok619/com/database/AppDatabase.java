/*
 * Keeps the app's local SQLite data in four tables: postcache (API responses keyed by method and
 * unionid, with a cache time), yhjl, yhjlzl and messages. One shared instance holds a single
 * writable connection in db, which every query and write uses. Each save method first runs a
 * private find on the row's key, then inserts or updates; writes go through execSql, which reopens
 * a closed connection and turns exceptions into a toast instead of throwing. Reads map cursor
 * columns by position, so each select list and its setter indexes must change together. The
 * list-save methods wrap repeated saves in one transaction.
 */
package ymz.ok619.com.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalladex.api.StringUtils;
import com.zalladex.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.fuel.com.QjyApp;
import app.fuel.com.R;
import ymz.ok619.com.util.ParamSigner;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.bean.gson.Yhjlzl;

public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Shared instance returned by getInstance; replaced when its connection has been closed.
     */
    private static AppDatabase instance;

    /**
     * Connection used by all reads and writes; execSql and the list-save methods reopen it when
     * closed, while reads use it as it is.
     */
    private SQLiteDatabase db;
    /**
     * Used for string resources in onCreate and as the toast context for every failure message.
     */
    private Context context;

    private AppDatabase(Context context) {
        //最后一个参数表示版本号
        super(context, "ok619.db", null, 1);
        // Must be set before getWritableDatabase, because on first creation that call runs
        // onCreate, which reads context to load the dictionary resource and show toasts.
        this.context = context;
        // On a fresh install this call triggers onCreate before returning, so db is still null
        // while onCreate runs.
        db = this.getWritableDatabase();
    }

    /**
     * Synchronized so two threads cannot both see a null or closed instance and build two helpers.
     * QjyApp.instance must already be set before the first call, since it becomes the context.
     */
    public static synchronized AppDatabase getInstance() {
        boolean ok=true;
        if(instance == null){
            ok=false;
        }else if(instance!=null && instance.db!=null && !instance.db.isOpen()){
            ok=false;
        }
        // A new helper is built both when none exists and when the current one's connection is
        // closed; the old helper is simply dropped.
        if (!ok){
            instance = new AppDatabase(QjyApp.instance);
        }
        return instance;
    }

    /**
     * Runs a write with bound args. Failures are printed and shown as a toast, never rethrown, so
     * callers such as saveYhjlzl cannot tell whether the write took effect.
     */
    private void execSql(String sql, Object[] args) {
        boolean ok = true;
        if (db == null) {
            ok = false;
        } else if (db != null && !db.isOpen()) {
            ok = false;
        }
        // Reopens the connection when it is missing or closed, so writes made after a close still
        // reach the database.
        if (!ok) {
            db = this.getWritableDatabase();
        }
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "数据库操作失败" + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four tables use "if not exists", so running onCreate on a database that already has
        // them does not fail. postcache and yhjlzl use two-column primary keys, which the
        // find-then-save methods rely on to match at most one row.
        db.execSQL("create table if not exists postcache (method varchar(100),unionid varchar(50),cachevalue TEXT,cachetime long,primary key(method,unionid));");
        db.execSQL("create table if not exists yhjl (jlid varchar(32) primary key,uid varchar(32),clxh varchar(20),sfjm varchar(20),lcds real,jyl real,yqbm varchar(20),dj real,jyrq varchar(40),hjbm varchar(20),yzmc varchar(100),cjsj varchar(40),bz text,yhmc varchar(40),clxhpl varchar(20),yhzl varchar(20),sclcds real,zje real,jyzid varchar(32),jyzmc varchar(100),jyzccm varchar(100),yh real); ");
        db.execSQL("create table if not exists yhjlzl (code varchar(32),uid varchar(32),name varchar(40),pail varchar(20),dclx varchar(20),plfs varchar(20) ,clpp varchar(40),cxmc varchar(40),cxapiid varchar(32),sfsh varchar(20),sfxz varchar(20),clname varchar(100),pfbz varchar(40),cph varchar(40),cpsz varchar(20),xsz varchar(400),cxtp varchar(400),cltp varchar(400),clpptp varchar(400),pl real,gfyh real,primary key(code,uid));");
        db.execSQL("create table if not exists messages (msgtype varchar(20),ydbz varchar(10),msg TEXT,bz TEXT,msid varchar(32) primary key,msgtime TEXT,title TEXT);");
        // Needed before savePostCache below: it calls findPostCache, which queries the db field,
        // and the constructor has not assigned that field yet while onCreate is running.
        this.db = db;
        // Seeds the queryDict cache with the dict string resource under an empty unionId;
        // DictionaryCache.loadDictionaries later reads exactly this row through
        // findPostCache("queryDict", "").
        savePostCache(new ApiCache("queryDict", "", context.getResources().getString(R.string.dict)));
    }

    /**
     * The helper is created at version 1; raising that number would call this empty body, so
     * existing tables would stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }





    /**
     * Looks up one yhjlzl row by its composite key (code, uid) and returns null when there is
     * none; used by saveYhjlzl to choose insert or update.
     */
    private Yhjlzl findYhjlzl(String uid,String code) {
        String sql = "select name,pail,dclx,plfs,clpp,cxmc,cxapiid,sfsh,sfxz,clname,pfbz,cph,cpsz,xsz,cxtp,cltp,clpptp,pl,gfyh,code,uid from yhjlzl where  uid=? and code=?";
        // Cursor indexes below follow this select list: name is 0, pl and gfyh are 17 and 18 as
        // doubles, code is 19 and uid is 20.
        Cursor cursor = db.rawQuery(sql, new String[]{uid,code});
        Yhjlzl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // If a getter throws, a toast is shown and the loop moves to the next row instead
                // of failing the call.
                try{
                    model = new Yhjlzl();
                    model.setName(cursor.getString(0));
                    model.setPail(cursor.getString(1));
                    model.setDclx(cursor.getString(2));
                    model.setPlfs(cursor.getString(3));
                    model.setClpp(cursor.getString(4));
                    model.setCxmc(cursor.getString(5));
                    model.setCxapiid(cursor.getString(6));
                    model.setSfsh(cursor.getString(7));
                    model.setSfxz(cursor.getString(8));
                    model.setClname(cursor.getString(9));
                    model.setPfbz(cursor.getString(10));
                    model.setCph(cursor.getString(11));
                    model.setCpsz(cursor.getString(12));
                    model.setXsz(cursor.getString(13));
                    model.setCxtp(cursor.getString(14));
                    model.setCltp(cursor.getString(15));
                    model.setClpptp(cursor.getString(16));
                    model.setPl(cursor.getDouble(17));
                    model.setGfyh(cursor.getDouble(18));
                    model.setCode(cursor.getString(19));
                    model.setUid(cursor.getString(20));
                    // The primary key allows at most one match, so the loop stops at the first row
                    // that maps.
                    break;
                }catch (Exception e){
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Upsert keyed by (code, uid). The same parameter array fits both statements because code and
     * uid come last: the 19 data values fill the insert columns or the set clause, and the last
     * two fill either the key columns or the where clause.
     */
    public void saveYhjlzl(Yhjlzl model) {
        String sql = "";
        Object[] params = null;
        // The existing row itself is not used; only whether one was found decides which statement
        // runs.
        Yhjlzl existing = findYhjlzl(model.getUid(),model.getCode());
        if (existing == null) {
            sql = "insert into yhjlzl(name,pail,dclx,plfs,clpp,cxmc,cxapiid,sfsh,sfxz,clname,pfbz,cph,cpsz,xsz,cxtp,cltp,clpptp,pl,gfyh,code,uid) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            params = new Object[]{
                    model.getName(), model.getPail(), model.getDclx(), model.getPlfs(), model.getClpp(), model.getCxmc(), model.getCxapiid(), model.getSfsh(), model.getSfxz(), model.getClname(), model.getPfbz(), model.getCph(), model.getCpsz(), model.getXsz(), model.getCxtp(), model.getCltp(), model.getClpptp(), model.getPl(), model.getGfyh(),
                    model.getCode(), model.getUid()

            };
        } else {
            sql = "update yhjlzl set name=?,pail=?,dclx=?,plfs=?,clpp=?,cxmc=?,cxapiid=?,sfsh=?,sfxz=?,clname=?,pfbz=?,cph=?,cpsz=?,xsz=?,cxtp=?,cltp=?,clpptp=?,pl=?,gfyh=?  where  code=? and uid=?";
            params = new Object[]{
                    model.getName(), model.getPail(), model.getDclx(), model.getPlfs(), model.getClpp(), model.getCxmc(), model.getCxapiid(), model.getSfsh(), model.getSfxz(), model.getClname(), model.getPfbz(), model.getCph(), model.getCpsz(), model.getXsz(), model.getCxtp(), model.getCltp(), model.getClpptp(), model.getPl(), model.getGfyh(),
                    model.getCode(), model.getUid()
            };
        }
        execSql(sql, params);
    }

    /**
     * Returns every yhjlzl row for uid, or an empty list when none match; rows come back in no
     * order the query defines.
     */
    public List<Yhjlzl> listYhjlzl(String uid) {
        String sql = "select name,pail,dclx,plfs,clpp,cxmc,cxapiid,sfsh,sfxz,clname,pfbz,cph,cpsz,xsz,cxtp,cltp,clpptp,pl,gfyh,code,uid from yhjlzl where  uid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{uid});
        List<Yhjlzl> items = new ArrayList<Yhjlzl>();
        Yhjlzl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new Yhjlzl();
                    model.setName(cursor.getString(0));
                    model.setPail(cursor.getString(1));
                    model.setDclx(cursor.getString(2));
                    model.setPlfs(cursor.getString(3));
                    model.setClpp(cursor.getString(4));
                    model.setCxmc(cursor.getString(5));
                    model.setCxapiid(cursor.getString(6));
                    model.setSfsh(cursor.getString(7));
                    model.setSfxz(cursor.getString(8));
                    model.setClname(cursor.getString(9));
                    model.setPfbz(cursor.getString(10));
                    model.setCph(cursor.getString(11));
                    model.setCpsz(cursor.getString(12));
                    model.setXsz(cursor.getString(13));
                    model.setCxtp(cursor.getString(14));
                    model.setCltp(cursor.getString(15));
                    model.setClpptp(cursor.getString(16));
                    model.setPl(cursor.getDouble(17));
                    model.setGfyh(cursor.getDouble(18));
                    model.setCode(cursor.getString(19));
                    model.setUid(cursor.getString(20));


                    // A row is added only after all 21 columns have mapped; a row whose mapping
                    // throws is skipped with a toast.
                    items.add(model);
                }catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Removes at most one row, since uid and code together form the primary key.
     */
    public void deleteYhjlzl(String uid, String code) {
        String sql = "delete from yhjlzl where  uid=? and code=?";
        execSql(sql, new Object[]{uid,code});
    }

    /**
     * Stores a response under (method, unionId), overwriting any earlier value and time for that
     * key.
     */
    public void savePostCache(ApiCache model) {
        // Mutates the caller's object: after this call model.getValue() returns the encoded form,
        // and findPostCache applies ParamSigner.decode when reading it back.
        model.setValue(ParamSigner.encode(model.getValue()));
        String sql = "";
        Object[] params = null;
        ApiCache existing = findPostCache(model.getMethod(), model.getUnionId());
        if (existing == null) {
            sql = "insert into postcache(cachevalue,cachetime,method,unionid) values(?,?,?,?)";
            params = new Object[]{
                    model.getValue(), model.getCacheTime(), model.getMethod(), model.getUnionId()
            };
        } else {
            sql = "update postcache set cachevalue=?,cachetime=? where method=? and unionid=?";
            params = new Object[]{
                    model.getValue(), model.getCacheTime(), model.getMethod(), model.getUnionId()
            };
        }
        execSql(sql, params);
    }
    /**
     * Returns the stored cache for (method, unionId) whatever its age, with the value decoded, or
     * null when no row exists.
     */
    public ApiCache findPostCache(String method, String unionId) {
        String sql = "select method,unionid,cachevalue,cachetime from postcache where method=? and unionid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{method, unionId});
        ApiCache model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new ApiCache(cursor.getString(0), cursor.getString(1),
                            ParamSigner.decode(cursor.getString(2)), cursor.getLong(3));
                    break;
                }catch (Exception e){
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Same as findPostCache but returns null when the row's cachetime is not newer than a cutoff
     * measured from the app's launch time, not from the current time.
     */
    public ApiCache findValidCache(String method, String unionId) {
        // The cutoff is one hour (3,600,000 ms) before launch: with launchTime 100,000,000, rows
        // need cachetime above 96,400,000.
        long time = QjyApp.instance.launchTime - (60 * 60 * 1000);
        // The two dictionary methods get an extra 86,400,000 ms, 25 hours in all: with the same
        // launchTime the cutoff becomes 10,000,000.
        if ("queryDict".equals(method) || "queryClxhDict".equals(method)) {
            time = time - (60 * 60 * 24 * 1000);
        }
        // time is a long computed above, so it is concatenated into the SQL text while method and
        // unionId stay bound parameters.
        String sql = "select method,unionid,cachevalue,cachetime from postcache where method=? and unionid=? and cachetime>" + time;
        Cursor cursor = db.rawQuery(sql, new String[]{method, unionId});
        ApiCache model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    model = new ApiCache(cursor.getString(0), cursor.getString(1),
                            ParamSigner.decode(cursor.getString(2)), cursor.getLong(3));
                    break;
                } catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }




    /**
     * Upsert keyed by jlid; jlid is last in both parameter lists, so it fills the last insert
     * column or the where clause. The update also rewrites uid.
     */
    public void saveYhjl(Yhjl model) {
        String sql = "";
        Object[] params = null;
        Yhjl existing = findYhjlById(model.getJlid());
        if (existing == null) {
            sql = "insert into yhjl(yh,jyzccm,jyzmc,jyzid,zje,sclcds,yhzl,clxhpl,yhmc,bz,cjsj,yzmc,hjbm,jyrq,dj,yqbm,jyl,lcds,sfjm,clxh,uid,jlid) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            params = new Object[]{
                    model.getYh(), model.getJyzccm(), model.getJyzmc(), model.getJyzid(), model.getZje(), model.getSclcds(), model.getYhzl(), model.getClxhpl(), model.getYhmc(), model.getBz(), model.getCjsj(), model.getYzmc(), model.getHjbm(), model.getJyrq(), model.getDj(), model.getYqbm(), model.getJyl(), model.getLcds(), model.getSfjm(), model.getClxh(), model.getUid(), model.getJlid()

            };
        } else {
            sql = "update yhjl set yh=?,jyzccm=?,jyzmc=?,jyzid=?,zje=?,sclcds=?,yhzl=?,clxhpl=?,yhmc=?,bz=?,cjsj=?,yzmc=?,hjbm=?,jyrq=?,dj=?,yqbm=?,jyl=?,lcds=?,sfjm=?,clxh=?,uid=? where  jlid=?";
            params = new Object[]{
                    model.getYh(), model.getJyzccm(), model.getJyzmc(), model.getJyzid(), model.getZje(), model.getSclcds(), model.getYhzl(), model.getClxhpl(), model.getYhmc(), model.getBz(), model.getCjsj(), model.getYzmc(), model.getHjbm(), model.getJyrq(), model.getDj(), model.getYqbm(), model.getJyl(), model.getLcds(), model.getSfjm(), model.getClxh(), model.getUid(), model.getJlid()
            };
        }
        execSql(sql, params);
    }

    /**
     * Returns the yhjl row with this jlid or null; used only by saveYhjl to choose insert or
     * update.
     */
    private Yhjl findYhjlById(String jlid) {
        // Every yhjl query here that builds Yhjl(cursor) uses this same column list in this order,
        // so a change must be made in all of them at once.
        String sql = "select yh,jyzccm,jyzmc,jyzid,zje,sclcds,yhzl,clxhpl,yhmc,bz,cjsj,yzmc,hjbm,jyrq,dj,yqbm,jyl,lcds,sfjm,clxh,uid,jlid from yhjl where  jlid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{jlid});
        Yhjl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new Yhjl(cursor);
                    break;
                }catch (Exception e){
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Returns all records for uid and clxh with the highest jyrq first, as text order; an empty
     * list when none match.
     */
    public List<Yhjl> listYhjl(String uid, String clxh) {
        String sql = "select yh,jyzccm,jyzmc,jyzid,zje,sclcds,yhzl,clxhpl,yhmc,bz,cjsj,yzmc,hjbm,jyrq,dj,yqbm,jyl,lcds,sfjm,clxh,uid,jlid from yhjl where  uid=? and clxh=? order by jyrq desc";
        Cursor cursor = db.rawQuery(sql, new String[]{uid, clxh});
        List<Yhjl> items = new ArrayList<Yhjl>();
        Yhjl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new Yhjl(cursor);
                    items.add(model);
                }catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * field and function are inserted into the SQL text, not bound. Only startDate and clxh are
     * parameters. Returns 0 when no row comes back.
     */
    public double aggregateYhjl(String field, String clxh, String startDate, String function) {
        // The filter is always clxh and never uid, so records of every user with that clxh are
        // included.
        String where = "clxh=?";
        String[] args = new String[]{clxh};
        // args grows to two values only when startDate is non-empty, keeping the number of ? marks
        // equal to the array length.
        if (StringUtils.isNotEmpty(startDate)) {
            where += " and jyrq>=?";
            args = new String[]{clxh, startDate};
        }
        String functionField = field;
        // With function "sum" and field "jyl" the query becomes "select sum(jyl) from yhjl where
        // clxh=? ..."; with a null function the raw column is selected instead.
        if (function != null) {
            functionField = function + "(" + functionField + ")";
            // For avg, rows whose field is zero or below are left out, so lcds values 0, 100 and
            // 200 average to 150 rather than 100.
            if ("avg".equals(function)) {
                where += " and " + field + ">0";
            }
        }
        String sql = "select " + functionField + " from yhjl where " + where + " order by jyrq desc";
        Cursor cursor = db.rawQuery(sql, args);
        double ret = 0;
        if (cursor != null) {
            // The loop keeps the last row's value. An aggregate gives one row; with a null
            // function and jyrq descending, the last row is the one with the lowest jyrq.
            while (cursor.moveToNext()) {
                try {
                   ret = cursor.getDouble(0);
                } catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }

    /**
     * Removes every record for the given uid and clxh.
     */
    public void deleteYhjl(String uid, String clxh) {
        String sql = "delete from yhjl where uid=? and clxh=?";
        execSql(sql, new Object[]{uid, clxh});
    }

    public void deleteYhjlById(String jlid) {
        String sql = "delete from yhjl where jlid=?";
        execSql(sql, new Object[]{jlid});
    }

    /**
     * Makes sure the connection is open, because beginTransaction is called on db directly and
     * saveYhjl's writes go through that same handle.
     */
    public void saveYhjlList(List<Yhjl> items) {
        boolean isOpen = true;
        if (db == null) {
            isOpen = false;
        } else if (db != null && !db.isOpen()) {
            isOpen = false;
        }
        if (!isOpen) {
            db = this.getWritableDatabase();
        }
        db.beginTransaction();
        // Each saveYhjl goes through execSql, which catches errors, so one failing row shows a
        // toast and the loop goes on; all rows that did succeed are committed together.
        for (Yhjl item : items) {
            saveYhjl(item);
        }
        // Always marked successful, since failures inside the loop never reach this method as
        // exceptions.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same transaction pattern as saveYhjlList, applied to yhjlzl rows through saveYhjlzl.
     */
    public void saveYhjlzlList(List<Yhjlzl> items) {
        boolean isOpen = true;
        if (db == null) {
            isOpen = false;
        } else if (db != null && !db.isOpen()) {
            isOpen = false;
        }
        if (!isOpen) {
            db = this.getWritableDatabase();
        }
        db.beginTransaction();
        for (Yhjlzl item : items) {
            saveYhjlzl(item);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same transaction pattern for messages: each item goes through saveMessage, which inserts or
     * updates by msid.
     */
    public void saveMessages(List<DyItem> items) {
        boolean isOpen = true;
        if (db == null) {
            isOpen = false;
        } else if (db != null && !db.isOpen()) {
            isOpen = false;
        }
        if (!isOpen) {
            db = this.getWritableDatabase();
        }
        db.beginTransaction();
        for (DyItem item : items) {
            saveMessage(item);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns only the first row of the listYhjl query, the one with the highest jyrq as text, or
     * null when there is none.
     */
    public Yhjl findLatestYhjl(String uid, String clxh) {
        String sql = "select yh,jyzccm,jyzmc,jyzid,zje,sclcds,yhzl,clxhpl,yhmc,bz,cjsj,yzmc,hjbm,jyrq,dj,yqbm,jyl,lcds,sfjm,clxh,uid,jlid from yhjl where  uid=? and clxh=? order by jyrq desc";
        Cursor cursor = db.rawQuery(sql, new String[]{uid, clxh});
        Yhjl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new Yhjl(cursor);
                    break;
                }catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Returns the message with the highest msgtime, within msgType when it is non-empty and across
     * all types otherwise; null when the table has no match.
     */
    public DyItem findLatestMessage(String msgType) {
        String sql = "select msgtype,ydbz,msg,bz,msgtime,title,msid from messages order by msgtime desc";
        Cursor cursor = null;
        // msgtime is TEXT and ordered as text, so "latest" holds only when stored times sort by
        // character order.
        if (StringUtils.isNotEmpty(msgType)) {
            sql = "select msgtype,ydbz,msg,bz,msgtime,title,msid from messages where  msgtype=? order by msgtime desc";
            cursor = db.rawQuery(sql, new String[]{msgType});
        } else {
            cursor = db.rawQuery(sql, new String[]{});
        }

        DyItem model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new DyItem();
                    model.setMsgType(cursor.getString(0));
                    model.setYdbz(cursor.getString(1));
                    model.setMsg(cursor.getString(2));
                    model.setBz(cursor.getString(3));
                    model.setMsgTime(cursor.getString(4));
                    model.setTitle(cursor.getString(5));
                    model.setMsid(cursor.getString(6));
                    break;
                }catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Upsert keyed by msid, the messages primary key; msid is last in both parameter lists so one
     * array serves insert columns and where clause.
     */
    public void saveMessage(DyItem model) {
        String sql = "";
        Object[] params = null;
        DyItem existing = findMessageById(model.getMsid());
        if (existing == null) {
            sql = "insert into messages( msgtype,ydbz,msg,bz,msgtime,title,msid) values(?,?,?,?,?,?,?)";
            params = new Object[]{
                    model.getMsgType(), model.getYdbz(), model.getMsg(), model.getBz(), model.getMsgTime(), model.getTitle(), model.getMsid()

            };
        } else {
            sql = "update messages set msgtype=?,ydbz=?,msg=?,bz=?,msgtime=?,title=? where  msid=?";
            params = new Object[]{
                    model.getMsgType(), model.getYdbz(), model.getMsg(), model.getBz(), model.getMsgTime(), model.getTitle(), model.getMsid()
            };
        }
        execSql(sql, params);
    }

    /**
     * Returns all messages of one type, newest msgtime first as text, or an empty list.
     */
    public List<DyItem> listMessages(String msgType) {
        String sql = "select msgtype,ydbz,msg,bz,msgtime,title,msid from messages where  msgtype=? order by msgtime desc";
        Cursor cursor = db.rawQuery(sql, new String[]{msgType});
        List<DyItem> items = new ArrayList<DyItem>();
        DyItem model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    model = new DyItem();
                    model.setMsgType(cursor.getString(0));
                    model.setYdbz(cursor.getString(1));
                    model.setMsg(cursor.getString(2));
                    model.setBz(cursor.getString(3));
                    model.setMsgTime(cursor.getString(4));
                    model.setTitle(cursor.getString(5));
                    model.setMsid(cursor.getString(6));
                    items.add(model);
                } catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Returns the message with this msid or null; saveMessage uses it only to choose insert or
     * update.
     */
    private DyItem findMessageById(String msid) {
        String sql = "select msgtype,ydbz,msg,bz,msgtime,title,msid from messages where  msid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{msid});
        DyItem message = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    message = new DyItem();
                    message.setMsgType(cursor.getString(0));
                    message.setYdbz(cursor.getString(1));
                    message.setMsg(cursor.getString(2));
                    message.setBz(cursor.getString(3));
                    message.setMsgTime(cursor.getString(4));
                    message.setTitle(cursor.getString(5));
                    message.setMsid(cursor.getString(6));
                    break;
                }catch (Exception e){
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return message;
    }

    /**
     * Removes every message of the given type; a null type is bound as null, and "msgtype=null"
     * matches no row.
     */
    public void deleteMessagesByType(String msgType) {
        String sql = "delete from messages where msgtype=?";
        execSql(sql, new Object[]{msgType});
    }

    /**
     * Returns at most 10 records for uid, one per distinct jyzid, skipping records whose jyzid is
     * four characters or shorter (or null, where length gives null).
     */
    public List<Yhjl> listRecentYhjl(String uid) {
        String sql = "select yh,jyzccm,jyzmc,jyzid,zje,sclcds,yhzl,clxhpl,yhmc,bz,cjsj,yzmc,hjbm,jyrq,dj,yqbm,jyl,lcds,sfjm,clxh,uid,jlid from yhjl where  uid=? and length(jyzid)>4 group by jyzid order by jyrq desc limit 10";
        Cursor cursor = db.rawQuery(sql, new String[]{uid});
        List<Yhjl> items = new ArrayList<Yhjl>();
        Yhjl model = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try{
                    model = new Yhjl(cursor);
                    items.add(model);
                }catch (Exception e) {
                    ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * count(1) always yields one row, so this returns 0 when no message of the type has ydbz equal
     * to '0'.
     */
    public int countUnreadMessages(String msg_type) {
        // Only the text '0' counts; any other ydbz value, including null, is left out of the
        // count.
        String sql = "select count(1) from messages where  msgtype=? and ydbz='0' ";
        Cursor cursor = db.rawQuery(sql, new String[]{msg_type});
        int ret = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    ret = cursor.getInt(0);
                } catch (Exception e) {
                     ToastUtil.showToast(context, "数据库查询失败" + e.getMessage());
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }

}
