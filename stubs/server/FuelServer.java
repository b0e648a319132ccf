/*
 * 替代服务器 (stand-in): the app's backend cannot be had, so this small program answers in its place
 * for local runs and tests. It is not the real service. No dependencies (JDK com.sun.net.httpserver).
 *
 * Start: java stubs/server/FuelServer.java PORT        (listens on 127.0.0.1 only, prints one line)
 * The app keeps its URLs and reaches this server through the JVM proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so request lines carry absolute URIs:
 *   POST http://www.fuelapp.example/app.do       form: method, mm, ostype, version, softtype, tempid
 *   POST http://www.fuelapp.example/util/upfile  multipart: the same fields plus the image part "pic"
 *   GET  http://www.fuelapp.example/util/upfile?downyhtx=1&txid=UID   a user's avatar
 *   GET  http://images.fuelapp.example/PATH      uploaded images and the car catalogue's pictures
 *   GET  http://www.fuelapp.example/test/sms[?sjhm=PHONE]   for tests: the SMS outbox (codes, new
 *        passwords), newest first: {"success":true,"rows":[{"sjhm","yzmtype","text","time"}],"total":n}
 *   GET  http://www.fuelapp.example/test/reports?jyzid=ID   for tests: a station's reports (saveTgjg,
 *        saveTgSjhm), newest first, in the same envelope
 * mm = Base64 (UTF-8) of the url-encoded parameters (ParamSigner.sign). Answers:
 * {"success":true,"rows":[...],"total":n} (+ "other"/"result" where the client reads them) or
 * {"success":false,"msg":"..."}. State lives in memory, seeded from the data files beside this one:
 * dict.json, stations.json, regions.json, cars.json, config.json, suppliers.json.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Routes every request by host and path inside one block synchronized on the server, so the
 * handlers read and change the shared lists and maps one request at a time; the query string and
 * body are parsed before that block. For the app's two endpoints, request merges the query, the
 * form or multipart body and the decoded mm text into one J. call then picks a handler by its
 * "method" value. The handlers validate through check, whose Fail exceptions call turns into a
 * success:false answer, and build their rows through station, where, newest and page. The answer
 * is written with the class's own JSON writer.
 */
public class FuelServer {

	static final String NO_LOGIN = "请登录后再执行操作!";
	/** 附近加油站的搜索半径(米) */
	static final double NEARBY_METRES = 10000;
	/** 短信验证码有效期 */
	static final long CODE_MILLIS = 10 * 60 * 1000L;
	/** 推荐的好友注册后给推荐人的奖励(元) */
	static final double REFERRAL_REWARD = 5.0;
	/** 上传加油小票的返现比例 */
	static final double RECEIPT_RATE = 0.01;
	static final String RECEIPT_HINT = "上传加油小票即可参加加油返现活动,是否现在上传?";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final List<J> dict, stations, regions, cars, config, suppliers;
	final List<J> users = new ArrayList<>(), vehicles = new ArrayList<>(), records = new ArrayList<>();
	final List<J> favourites = new ArrayList<>(), comments = new ArrayList<>(), queue = new ArrayList<>();
	final List<J> reports = new ArrayList<>(), referrals = new ArrayList<>();
	final List<J> incomes = new ArrayList<>(), withdrawals = new ArrayList<>(), pushLog = new ArrayList<>();
	final List<J> outbox = new ArrayList<>();
	final Map<String, J> devices = new HashMap<>(), codes = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Map<String, String> avatars = new HashMap<>();
	final Set<String> catalogueImages = new HashSet<>();
	final Random random = new Random();
	long seq = 1000;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		int port = Integer.parseInt(args[0]);
		Path dir = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/server/FuelServer.java")).toAbsolutePath().getParent();
		FuelServer server = new FuelServer(dir);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		http.createContext("/", server::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		System.out.println("FuelServer listening on 127.0.0.1:" + port);
	}

	FuelServer(Path dir) throws IOException {
		dict = load(dir, "dict.json");
		stations = load(dir, "stations.json");
		regions = load(dir, "regions.json");
		cars = load(dir, "cars.json");
		config = load(dir, "config.json");
		suppliers = load(dir, "suppliers.json");
		for (J c : cars) catalogueImages.addAll(List.of(c.s("breadimg"), c.s("styleimg"), c.s("img")));
	}

	@SuppressWarnings("unchecked")
	static List<J> load(Path dir, String name) throws IOException {
		return (List<J>) (List<?>) new Json(Files.readString(dir.resolve(name))).value();
	}

	// ---------------------------------------------------------------- HTTP

	void handle(HttpExchange ex) {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			String path = uri.getPath();
			J p = form(uri.getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			synchronized (this) {
				if (host.startsWith("images.")) {
					sendImage(ex, image(path.substring(1)));
				} else if (path.equals("/util/upfile") && "1".equals(p.s("downyhtx"))) {
					String own = avatars.get(p.s("txid"));
					sendImage(ex, own != null ? images.get(own) : placeholder("avatar"));
				} else if (path.equals("/test/sms")) {
					List<J> rows = newest(where(outbox, m -> p.s("sjhm").isEmpty() || m.s("sjhm").equals(p.s("sjhm"))));
					send(ex, 200, "application/json;charset=UTF-8", json(ok(rows).with("total", rows.size())));
				} else if (path.equals("/test/reports")) {
					List<J> rows = newest(where(reports, r -> r.s("jyzid").equals(p.s("jyzid"))));
					send(ex, 200, "application/json;charset=UTF-8", json(ok(rows).with("total", rows.size())));
				} else if (path.equals("/app.do") || path.equals("/util/upfile")) {
					send(ex, 200, "application/json;charset=UTF-8", json(call(request(ex, p, body))));
				} else {
					send(ex, 404, "application/json;charset=UTF-8", json(fail("页面不存在!")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "application/json;charset=UTF-8", json(fail("服务器内部错误!")));
			} catch (IOException ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] b ? b : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
	}

	static void sendImage(HttpExchange ex, byte[] img) throws IOException {
		if (img == null) {
			send(ex, 404, "application/json;charset=UTF-8", json(fail("图片不存在!")));
			return;
		}
		String ext = extension(img);
		send(ex, 200, ext.equals("bin") ? "application/octet-stream" : "image/" + ext.replace("jpg", "jpeg"), img);
	}

	/** 外层表单 + 解开的 mm 参数 (multipart 时图片 part "pic" 以 byte[] 放入) */
	static J request(HttpExchange ex, J p, byte[] body) {
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (m.find()) multipart(body, m.group(1), p);
		} else {
			p.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		String mm = p.s("mm").replace(' ', '+').trim();
		if (!mm.isEmpty()) p.putAll(form(new String(Base64.getMimeDecoder().decode(mm), StandardCharsets.UTF_8)));
		return p;
	}

	static J form(String text) {
		J p = new J();
		if (text == null || text.isEmpty()) return p;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty()) continue;
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	static void multipart(byte[] body, String boundary, J p) {
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
		int at = indexOf(body, sep, 0);
		while (at >= 0) {
			int start = at + sep.length, headEnd = indexOf(body, blank, start);
			int next = headEnd < 0 ? -1 : indexOf(body, sep, headEnd + 4);
			if (next < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher m = name.matcher(head);
			if (m.find()) {
				if (m.group(1).equals("pic") || head.contains("filename=")) {
					if (value.length > 0) p.put(m.group(1), value);
				} else {
					p.put(m.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- dispatch

	Object call(J p) {
		String method = p.s("method");
		try {
			return switch (method) {
				case "saveSearchFjJyz2" -> searchStations(p);
				case "queryJyzById" -> stationById(p);
				case "queryScJyz" -> favouriteStations(p);
				case "saveScjyz" -> saveFavourite(p);
				case "updateScJyzPushStatus" -> favouritePush(p);
				case "queryJyzpl" -> page(newest(where(comments, c -> c.s("jyzid").equals(p.s("jyzid")))), p);
				case "createJyzpl" -> saveComment(p);
				case "queryJyzYhjl" -> stationRecords(p);
				case "queryJyzyd" -> page(newest(where(queue, q -> q.s("jyzid").equals(p.s("jyzid")))), p);
				case "saveJyzyd" -> saveQueueReport(p);
				case "saveTgjg" -> saveStationReport(p);
				case "saveTgSjhm" -> saveStationPhone(p);
				case "login" -> login(p);
				case "loginOut" -> logout(p);
				case "register" -> register(p);
				case "sendAppYzm" -> sendCode(p);
				case "checkAppYzm" -> {
					verifyCode(p, p.s("yzmtype").isEmpty() ? "1" : p.s("yzmtype"), false);
					yield ok(List.of());
				}
				case "sendKlBySjhm" -> resetPassword(p);
				case "changeKl" -> changePassword(p);
				case "changeYhm" -> changeUsername(p);
				case "changeBdSjhm" -> changePhone(p);
				case "updateYhtx" -> saveAvatar(p);
				case "saveJsz" -> saveLicence(p);
				case "postInfo" -> postInfo(p);
				case "baiduPushConfig" -> pushConfig(p);
				case "queryPushLog" -> queryPushLog(p);
				case "updatePushLogStatuByMsgType" -> markPushRead(p);
				case "queryDict" -> queryDict(p);
				case "queryXtpz" -> queryConfig(p);
				case "queryClxhDict" -> queryCatalogue(p);
				case "saveWdcl" -> saveVehicle(p);
				case "deleteWdcl" -> deleteVehicle(p);
				case "saveWdyhjl" -> saveRecord(p);
				case "deleteWdyhjl" -> deleteRecords(p);
				case "queryYhjlList" -> recordList(p);
				case "getVS_Yhjlph" -> rank(p);
				case "queryGysy" -> querySuppliers(p);
				case "getGdzc" -> wallet(p);
				case "saveTxjl" -> withdraw(p);
				case "saveTxjlzh" -> {
					saveAccount(p, user(p));
					yield ok(List.of());
				}
				case "querySyls" -> page(newest(mine(incomes, user(p))), p);
				case "querySytxls" -> page(newest(mine(withdrawals, user(p))), p);
				case "tjyh" -> refer(p);
				case "queryTjyhlb" -> page(newest(mine(referrals, user(p))), p);
				case "saveYj" -> saveFeedback(p);
				default -> fail("未知的接口:" + method);
			};
		} catch (Fail f) {
			return fail(f.getMessage());
		}
	}

	// ---------------------------------------------------------------- stations

	Object searchStations(J p) {
		double[] at = point(p);
		String viewer = viewer(p), query = p.s("query").trim(), ccm = p.s("ccm");
		Set<String> ids = p.s("jyzids").isEmpty() ? null : Arrays.stream(p.s("jyzids").split(",")).map(String::trim).collect(Collectors.toSet());
		boolean knownRegion = find(regions, "dqbm", ccm) != null;
		List<J> rows = new ArrayList<>();
		for (J s : stations) {
			boolean keep = ids != null || !query.isEmpty() || distance(at, s) <= NEARBY_METRES;
			if (ids != null) keep &= ids.contains(s.s("id"));
			if (!query.isEmpty()) keep &= (s.s("name").contains(query) || s.s("addr").contains(query)) && (!knownRegion || s.s("dqbm").equals(ccm));
			if (keep) rows.add(station(s, viewer, at));
		}
		rows.sort(Comparator.comparingDouble(r -> r.d("distance")));
		return ok(rows);
	}

	Object stationById(J p) {
		return ok(List.of(station(station(p.s("jyzid")), viewer(p), null)));
	}

	/** 加油站的完整信息: 距离(米)、评分、平均油耗、最新排队情况和当前用户的收藏标记 */
	J station(J s, String uid, double[] at) {
		String id = s.s("id");
		J o = new J(s);
		o.put("plpf", round(where(comments, c -> c.s("jyzid").equals(id)).stream().mapToDouble(c -> c.d("zpf")).average().orElse(0), 1));
		o.put("pjyh", round(records.stream().filter(r -> r.s("jyzid").equals(id) && r.d("yh") > 0).mapToDouble(r -> r.d("yh")).average().orElse(0), 2));
		List<J> reported = where(queue, q -> q.s("jyzid").equals(id));
		if (!reported.isEmpty()) o.put("zhydqk", reported.get(reported.size() - 1).s("zt"));
		J fav = favourite(uid, id);
		o.with("other", fav != null ? "1" : "0", "sckey", fav != null ? fav.s("id") : "", "push", fav != null ? fav.s("push") : "0");
		if (at != null) o.put("distance", Math.round(distance(at, s)));
		return o;
	}

	J station(String id) {
		J s = find(stations, "id", id);
		check(s != null, "该加油站不存在!");
		return s;
	}

	Object favouriteStations(J p) {
		J u = user(p);
		return ok(newest(mine(favourites, u)).stream().map(f -> station(station(f.s("jyzid")), u.s("uid"), null)).collect(Collectors.toList()));
	}

	/** optype: "1" 收藏, "0" 取消收藏 */
	Object saveFavourite(J p) {
		J u = user(p), s = station(p.s("jyzid"));
		J fav = favourite(u.s("uid"), s.s("id"));
		boolean add = p.s("optype").equals("1");
		if (add && fav == null) {
			favourites.add(new J().with("id", id(), "uid", u.s("uid"), "jyzid", s.s("id"), "push", "1", "scsj", now()));
			promote(u.s("uid"), s);
		}
		if (!add && fav != null) favourites.remove(fav);
		return ok(List.of(station(s, u.s("uid"), null)));
	}

	Object favouritePush(J p) {
		J u = user(p), fav = favourite(u.s("uid"), station(p.s("jyzid")).s("id"));
		check(fav != null, "您还没有收藏该加油站!");
		fav.put("push", "1".equals(p.s("push")) ? "1" : "0");
		return ok(List.of(fav));
	}

	J favourite(String uid, String jyzid) {
		for (J f : favourites) if (f.s("uid").equals(uid) && f.s("jyzid").equals(jyzid)) return f;
		return null;
	}

	J referral(String uid, String sjhm) {
		for (J r : referrals) if (r.s("uid").equals(uid) && r.s("sjhm").equals(sjhm)) return r;
		return null;
	}

	/** 评论: 收藏了该站且开着推送的其他用户收到一条 msgtype 4 的消息 */
	Object saveComment(J p) {
		J u = user(p), s = station(p.s("jyzid"));
		check(!p.s("pl").trim().isEmpty(), "请输入您的评论内容!");
		int zpf = (int) p.d("zpf");
		check(zpf >= 1 && zpf <= 5, "请为加油站评分(1-5分)!");
		J c = new J().with("id", id(), "jyzid", s.s("id"), "uid", u.s("uid"), "yhm", u.s("yhm"), "pl", p.s("pl").trim(), "zpf", zpf, "plsj", now());
		comments.add(c);
		notifyFavourites(s, u.s("uid"), "4", "您收藏的加油站有新评论:" + c.s("pl"));
		return ok(List.of(c));
	}

	/** 收藏了该站且开着推送的用户 (except 除外) 收到一条消息, bz 和 other 带加油站 id */
	void notifyFavourites(J s, String except, String type, String msg) {
		String bz = json(new J().with("jyzid", s.s("id")));
		for (J f : favourites) {
			if (f.s("jyzid").equals(s.s("id")) && f.s("push").equals("1") && !f.s("uid").equals(except)) push(f.s("uid"), type, s.s("name"), msg, bz);
		}
	}

	void push(String uid, String type, String title, String msg, String bz) {
		pushLog.add(new J().with("msid", id(), "uid", uid, "msgtype", type, "title", title, "msg", msg, "bz", bz, "other", bz, "msgtime", now(), "ydbz", "0"));
	}

	/** 收藏了有优惠活动的加油站: 每个活动一条 msgtype 15 的促销消息, bz 列出进行同一活动的加油站 */
	void promote(String uid, J s) {
		for (Object o : discounts(s)) {
			J d = (J) o;
			List<J> list = where(stations, x -> discounts(x).stream().anyMatch(e -> ((J) e).s("mc").equals(d.s("mc"))));
			list.replaceAll(x -> station(x, uid, null));
			push(uid, "15", "促销活动:" + d.s("mc"), s.s("name") + "等" + list.size() + "个加油站正在进行" + d.s("mc") + ",每升优惠"
					+ number(d.d("yh")) + "元", json(new J().with("title", d.s("mc"), "img", "", "list", list)));
		}
	}

	static List<?> discounts(J s) {
		return s.s("jgyhjson").isEmpty() ? List.of() : (List<?>) new Json(s.s("jgyhjson")).value();
	}

	/**
	 * 两位用户上报同一油品的相同新价格后改价 (用过的上报不再计数), 收藏该站的用户收到 msgtype 12 的油价变动消息
	 */
	void confirmPrices(J s) {
		List<String> grades = Arrays.asList(s.s("gastype").split(","));
		String[] values = s.s("price").split(",");
		List<String> changes = new ArrayList<>();
		for (int i = 0; i < grades.size() && i < values.length; i++) {
			String grade = grades.get(i);
			Map<String, List<J>> byPrice = where(reports, r -> r.s("jyzid").equals(s.s("id")) && r.get("pending") instanceof J j && j.containsKey(grade))
					.stream().collect(Collectors.groupingBy(r -> String.format("%.2f", ((J) r.get("pending")).d(grade))));
			for (Map.Entry<String, List<J>> e : byPrice.entrySet()) {
				if (e.getKey().equals(values[i]) || e.getValue().stream().map(r -> r.s("uid")).filter(x -> !x.isEmpty()).distinct().count() < 2) continue;
				changes.add(grade + " " + values[i] + "→" + e.getKey() + "元");
				values[i] = e.getKey();
				for (J r : e.getValue()) ((J) r.get("pending")).remove(grade);
			}
		}
		if (changes.isEmpty()) return;
		s.put("price", String.join(",", values));
		notifyFavourites(s, "", "12", "油价变动: " + String.join(", ", changes));
	}

	Object stationRecords(J p) {
		List<J> rows = where(records, r -> r.s("jyzid").equals(p.s("jyzid")));
		rows.sort(Comparator.comparing((J r) -> r.s("jyrq")).reversed());
		return page(rows, p);
	}

	Object saveQueueReport(J p) {
		J s = station(p.s("jyzid"));
		J state = dictItem("JYZYDQK", p.s("zt"));
		check(state != null, "请选择排队情况!");
		J u = p.s("uid").isEmpty() ? null : find(users, "uid", p.s("uid"));
		J q = new J().with("id", id(), "jyzid", s.s("id"), "zt", state.s("code"), "ztmc", state.s("codename"),
				"uid", p.s("uid"), "yhm", u == null ? "游客" : u.s("yhm"), "sbsj", now());
		queue.add(q);
		return ok(List.of(q));
	}

	/** 油价纠错 (jgdata = "92#=7.50&95#=8.00") 或坐标纠错 (addr 以 "[经度,纬度]" 结尾) */
	Object saveStationReport(J p) {
		J s = station(p.s("jyzid"));
		J r = new J().with("id", id(), "jyzid", s.s("id"), "uid", p.s("uid"), "sbsj", now());
		if (!p.s("jgdata").isEmpty()) {
			J prices = form(p.s("jgdata"));
			for (String grade : prices.keySet()) check(prices.d(grade) > 0, "请输入正确的油价!");
			r.with("lx", "jg", "jgdata", prices, "pending", new J(prices));
		} else {
			Matcher m = Pattern.compile("\\[\\s*([-\\d.]+)\\s*,\\s*([-\\d.]+)\\s*\\]\\s*$").matcher(p.s("addr"));
			check(m.find(), "请输入您要纠错的油价!");
			r.with("lx", "zb", "addr", p.s("addr"), "baidux", Double.parseDouble(m.group(1)), "baiduy", Double.parseDouble(m.group(2)));
		}
		r.put("pic", store(p, "tg"));
		reports.add(r);
		confirmPrices(s);
		return ok(List.of(r));
	}

	Object saveStationPhone(J p) {
		J s = station(p.s("jyzid"));
		check(!p.s("sjhm").trim().isEmpty(), "请输入您要提交的电话号码!");
		J r = new J().with("id", id(), "lx", "dh", "jyzid", s.s("id"), "uid", p.s("uid"), "sjhm", p.s("sjhm").trim(), "pic", store(p, "tg"), "sbsj", now());
		reports.add(r);
		return ok(List.of(r));
	}

	// ---------------------------------------------------------------- users

	Object login(J p) {
		String name = p.s("yhm").trim();
		J u = users.stream().filter(x -> x.s("sjhm").equals(name) || x.s("yhm").equals(name)).findFirst().orElse(null);
		check(u != null && u.s("kl").equals(p.s("kl")), "用户名或密码错误!");
		device(p).put("uid", u.s("uid"));
		return ok(List.of(userView(u)));
	}

	Object logout(J p) {
		device(p).remove("uid");
		return ok(List.of());
	}

	/** 注册: 手机号只能注册一次, 需要最近一次发给该手机号的注册验证码; yhm 是确认密码 */
	Object register(J p) {
		String sjhm = phone(p.s("sjhm"));
		check(users.stream().noneMatch(x -> x.s("sjhm").equals(sjhm) || x.s("yhm").equals(sjhm)), "该手机号已注册!");
		check(!p.s("kl").isEmpty(), "请输入登录密码!");
		check(p.s("yhm").isEmpty() || p.s("yhm").equals(p.s("kl")), "两次输入的密码不一致!");
		String tjm = p.s("tjm").trim();
		J referrer = tjm.isEmpty() ? null : users.stream().filter(x -> x.s("sjhm").equals(tjm) || x.s("uid").equals(tjm)).findFirst().orElse(null);
		check(tjm.isEmpty() || referrer != null, "推荐码无效,请核对推荐人的手机号!");
		verifyCode(p, "1", true);
		J u = new J().with("uid", id(), "sjhm", sjhm, "yhm", sjhm, "kl", p.s("kl"), "bdsj", "1", "yhxm", "", "djmc", "普通会员",
				"jsbm", "1", "wdjf", "0", "ymbsl", "0", "jszbh", "", "jszimg", "", "unmsgtype", "", "ccm", p.s("ccm"), "zcsj", now());
		users.add(u);
		if (referrer != null) {
			J r = referral(referrer.s("uid"), sjhm);
			if (r == null) referrals.add(r = new J().with("id", id(), "uid", referrer.s("uid"), "sjhm", sjhm, "xm", "", "tjsj", now()));
			r.with("zt", "1", "ztmc", "已注册", "zcsj", now(), "je", REFERRAL_REWARD);
			income(referrer.s("uid"), REFERRAL_REWARD, "推荐奖励", "推荐" + sjhm + "注册成功", "");
		}
		return ok(List.of(userView(u)));
	}

	/** 登录和注册应答中的用户信息 */
	J userView(J u) {
		List<J> cars = mine(vehicles, u);
		J last = cars.isEmpty() ? new J() : cars.get(cars.size() - 1), t = account(u);
		return new J().with("uid", u.s("uid"), "yhm", u.s("yhm"), "sjhm", u.s("sjhm"), "bdsj", u.s("bdsj"), "yhxm", u.s("yhxm"),
				"djmc", u.s("djmc"), "jsbm", u.s("jsbm"), "wdjf", u.s("wdjf"), "ymbsl", u.s("ymbsl"), "cph", last.s("cpsz") + last.s("cph"),
				"clsl", cars.size(), "txyhcode", t.s("blankcode"), "txcard", t.s("blankno"), "txxm", t.s("xm"),
				"jszbh", u.s("jszbh"), "jszimg", u.s("jszimg"), "unmsgtype", u.s("unmsgtype"), "txid", u.s("uid"));
	}

	/** yzmtype 1 注册 (手机号未注册), 2 更换绑定手机 (需登录, 手机号未被他人绑定) */
	Object sendCode(J p) {
		String sjhm = phone(p.s("sjhm")), type = p.s("yzmtype");
		J owner = find(users, "sjhm", sjhm);
		if (type.equals("1")) {
			check(owner == null, "该手机号已注册!");
		} else {
			check(type.equals("2"), "验证码类型不正确!");
			J u = user(p);
			check(owner == null, owner == u ? "该手机号已是您绑定的手机号!" : "该手机号已被其他用户绑定!");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(sjhm + "|" + type, new J().with("yzm", code, "time", System.currentTimeMillis()));
		sms(sjhm, type, "您的验证码是" + code + ",10分钟内有效,请勿告诉他人。");
		return ok(List.of());
	}

	void verifyCode(J p, String type, boolean consume) {
		String key = p.s("sjhm").trim() + "|" + type;
		J c = codes.get(key);
		check(c != null && c.s("yzm").equals(p.s("yzm").trim()), "验证码错误!");
		check(System.currentTimeMillis() - c.d("time") <= CODE_MILLIS, "验证码已过期,请重新获取!");
		if (consume) codes.remove(key);
	}

	Object resetPassword(J p) {
		J u = find(users, "sjhm", phone(p.s("sjhm")));
		check(u != null, "该手机号未注册!");
		String kl = String.format("%06d", random.nextInt(1000000));
		u.put("kl", kl);
		sms(u.s("sjhm"), "kl", "您的新登录密码是" + kl + ",请登录后及时修改。");
		return ok(List.of());
	}

	Object changePassword(J p) {
		J u = user(p);
		check(u.s("kl").equals(p.s("oldkl")), "原密码错误!");
		check(!p.s("newkl").isEmpty(), "请输入新的密码!");
		u.put("kl", p.s("newkl"));
		return ok(List.of());
	}

	Object changeUsername(J p) {
		J u = user(p);
		String yhm = p.s("yhm").trim();
		check(!yhm.isEmpty(), "请输入新的用户名!");
		check(users.stream().noneMatch(x -> x != u && (x.s("yhm").equals(yhm) || x.s("sjhm").equals(yhm))), "该用户名已被使用!");
		u.put("yhm", yhm);
		return ok(List.of(userView(u)));
	}

	Object changePhone(J p) {
		J u = user(p);
		String sjhm = phone(p.s("sjhm"));
		J owner = find(users, "sjhm", sjhm);
		check(owner == null || owner == u, "该手机号已被其他用户绑定!");
		verifyCode(p, "2", true);
		if (u.s("yhm").equals(u.s("sjhm"))) u.put("yhm", sjhm);
		u.with("sjhm", sjhm, "bdsj", "1");
		return ok(List.of(userView(u)));
	}

	Object saveAvatar(J p) {
		J u = user(p);
		String path = store(p, "tx");
		check(!path.isEmpty(), "请选择头像图片!");
		avatars.put(u.s("uid"), path);
		return ok(List.of(new J().with("txid", u.s("uid"), "tx", path)));
	}

	/** 驾驶证: 应答顶层的 result 是保存下来的照片路径 */
	Object saveLicence(J p) {
		J u = user(p);
		check(!p.s("jsz").trim().isEmpty(), "请输入您的驾驶证号!");
		String path = store(p, "jsz");
		check(!path.isEmpty(), "请上传您的驾驶证照片!");
		u.with("jszbh", p.s("jsz").trim(), "jszimg", path);
		return ok(List.of(new J().with("jszbh", u.s("jszbh"), "jszimg", path))).with("result", path);
	}

	/** 设备信息 (每10分钟): 换设备号时接上旧号的登录, 应答所在地区 */
	Object postInfo(J p) {
		J dev = device(p);
		J old = p.s("oldtempid").isEmpty() ? null : devices.remove(p.s("oldtempid"));
		if (old != null) old.forEach(dev::putIfAbsent);
		String city = p.s("city");
		J region = city.isEmpty() ? null : regions.stream().filter(r -> city.startsWith(r.s("city").replace("市", ""))).findFirst().orElse(null);
		if (region == null) {
			double[] at = point(p);
			region = regions.stream().min(Comparator.comparingDouble(r -> distance(at, r.d("lng"), r.d("lat")))).orElseThrow();
		}
		J row = new J(region);
		row.keySet().removeAll(List.of("lat", "lng"));
		return ok(List.of(row));
	}

	Object pushConfig(J p) {
		J target = p.s("uid").isEmpty() ? device(p) : user(p);
		target.put("unmsgtype", p.s("unmsgtype"));
		return ok(List.of(new J().with("unmsgtype", target.s("unmsgtype"))));
	}

	/** 推送消息: readtime 之后的, 不含退订的类型 */
	Object queryPushLog(J p) {
		J u = user(p);
		Set<String> off = new HashSet<>(Arrays.asList(u.s("unmsgtype").split(",")));
		return ok(newest(where(mine(pushLog, u), m -> m.s("msgtime").compareTo(p.s("readtime")) > 0 && !off.contains(m.s("msgtype")))));
	}

	Object markPushRead(J p) {
		for (J m : mine(pushLog, user(p))) if (m.s("msgtype").equals(p.s("msgtype"))) m.put("ydbz", "1");
		return ok(List.of());
	}

	// ---------------------------------------------------------------- dictionaries, config, catalogue, suppliers

	Object queryDict(J p) {
		List<String> types = Arrays.asList(p.s("versiontype").toUpperCase().split(","));
		return ok(where(dict, d -> p.s("versiontype").isEmpty() || types.contains(d.s("visiontype"))));
	}

	Object queryConfig(J p) {
		J c = find(config, "pzkey", p.s("pzkey"));
		check(c != null, "没有找到配置项" + p.s("pzkey") + "!");
		return ok(List.of(c));
	}

	/** optype pp 品牌, cx 品牌的车系, cc 车系的车型 */
	Object queryCatalogue(J p) {
		String type = p.s("optype"), brand = p.s("breadname"), series = p.s("stylename");
		Map<String, J> rows = new LinkedHashMap<>();
		for (J c : cars) {
			switch (type) {
				case "pp" -> rows.putIfAbsent(c.s("breadname"), new J().with("breadname", c.s("breadname"), "breadimg", c.s("breadimg")));
				case "cx" -> {
					if (c.s("breadname").equals(brand))
						rows.putIfAbsent(c.s("stylename"), new J().with("breadname", brand, "stylename", c.s("stylename"), "styleimg", c.s("styleimg"), "breadimg", c.s("breadimg")));
				}
				case "cc" -> {
					if (c.s("breadname").equals(brand) && c.s("stylename").equals(series)) rows.put(c.s("id"), c);
				}
				default -> throw new Fail("查询类型不正确!");
			}
		}
		return ok(new ArrayList<>(rows.values()));
	}

	Object querySuppliers(J p) {
		String ccm = p.s("ccm");
		boolean known = find(suppliers, "dqbm", ccm) != null;
		List<J> rows = where(suppliers, s -> !known || s.s("dqbm").equals(ccm));
		rows.sort(Comparator.comparing((J s) -> s.s("updatedate")).reversed());
		return page(rows, p);
	}

	// ---------------------------------------------------------------- vehicles and fuel records

	/** 车辆: clid 为空时新增; 选了车型库 (dictid) 时车型信息取自车型库 */
	Object saveVehicle(J p) {
		J u = user(p);
		String uid = u.s("uid"), cph = p.s("cph").trim().toUpperCase(), cpsz = p.s("cpsz").isEmpty() ? "京" : p.s("cpsz");
		check(!cph.isEmpty(), "请输入车辆车牌号!");
		J car = p.s("clid").isEmpty() ? null : vehicle(uid, p.s("clid"));
		check(p.s("clid").isEmpty() || car != null, "车辆不存在!");
		J same = car;
		check(mine(vehicles, u).stream().noneMatch(v -> v != same && (v.s("cpsz") + v.s("cph")).equals(cpsz + cph)), "该车牌号的车辆已添加!");
		J model = p.s("dictid").isEmpty() ? null : find(cars, "id", p.s("dictid"));
		check(p.s("dictid").isEmpty() || model != null, "车型不存在!");
		check(model != null || !p.s("name").trim().isEmpty(), "请选择或输入车型!");
		if (car == null) vehicles.add(car = new J().with("code", id(), "uid", uid, "sfsh", "0", "sfxz", "0", "pfbz", "", "xsz", "", "cjsj", now()));
		car.with("cph", cph, "cpsz", cpsz);
		if (model != null) {
			car.with("cxapiid", model.s("id"), "clpp", model.s("breadname"), "cxmc", model.s("stylename"), "name", model.s("name"),
					"clname", model.s("breadname") + " " + model.s("name"), "pl", model.d("pl"), "plfs", model.s("plfs"), "dclx", model.s("dclx"),
					"gfyh", model.d("gfyh"), "cltp", model.s("img"), "cxtp", model.s("styleimg"), "clpptp", model.s("breadimg"));
		} else {
			String name = p.s("name").trim();
			car.with("cxapiid", "", "clpp", "", "cxmc", name, "name", name, "clname", name, "pl", p.d("pl"),
					"plfs", p.s("pldw").isEmpty() ? "L" : p.s("pldw"), "dclx", p.s("dclx").isEmpty() ? "0" : p.s("dclx"),
					"gfyh", 0.0, "cltp", "", "cxtp", "", "clpptp", "");
		}
		car.put("pail", number(car.d("pl")) + car.s("plfs"));
		String xsz = store(p, "xsz");
		if (!xsz.isEmpty()) car.put("xsz", xsz);
		return ok(List.of(car));
	}

	Object deleteVehicle(J p) {
		J u = user(p), car = vehicle(u.s("uid"), p.s("clid"));
		check(car != null, "车辆不存在!");
		vehicles.remove(car);
		records.removeAll(carRecords(u.s("uid"), car.s("code")));
		return ok(List.of());
	}

	J vehicle(String uid, String code) {
		for (J v : vehicles) if (v.s("uid").equals(uid) && v.s("code").equals(code)) return v;
		return null;
	}

	List<J> carRecords(String uid, String code) {
		return where(records, r -> r.s("uid").equals(uid) && r.s("clxh").equals(code));
	}

	/** 加油记录: 里程按加油时间递增; 油耗 = 本次加油量 / (本次里程 - 上次里程) * 100; 带小票的记录返现一次 */
	Object saveRecord(J p) {
		J u = user(p);
		String uid = u.s("uid");
		J car = vehicle(uid, p.s("clxh"));
		check(car != null, "请先选择您的车辆!");
		J s = station(p.s("jyzid"));
		double lcds = p.d("lcds"), jyl = p.d("jyl"), zje = p.d("zje"), dj = p.d("dj");
		check(lcds > 0, "请输入正确的里程表读数!");
		check(zje > 0 && dj > 0 && jyl > 0, "请输入正确的加油金额和单价!");
		check(!p.s("yqbm").isEmpty(), "请选择油品!");
		String jyrq = time(p.s("jyrq"));
		J r = p.s("jlid").isEmpty() ? null : find(records, "jlid", p.s("jlid"));
		check(p.s("jlid").isEmpty() || (r != null && r.s("uid").equals(uid)), "加油记录不存在!");
		J self = r;
		List<J> others = where(carRecords(uid, car.s("code")), x -> x != self);
		check(others.stream().noneMatch(x -> x.s("jyrq").compareTo(jyrq) < 0 && x.d("lcds") >= lcds), "里程表读数应大于上次加油时的读数!");
		check(others.stream().noneMatch(x -> x.s("jyrq").compareTo(jyrq) > 0 && x.d("lcds") <= lcds), "里程表读数应小于下次加油时的读数!");
		if (r == null) records.add(r = new J().with("jlid", id(), "uid", uid, "cjsj", now(), "sfjm", "0", "pic", "", "hjje", 0.0));
		String oldCar = r.s("clxh");
		r.with("clxh", car.s("code"), "lcds", lcds, "jyl", round(jyl, 2), "zje", zje, "dj", dj, "yqbm", p.s("yqbm"), "yhzl", p.s("yqbm"),
				"jyrq", jyrq, "jyzid", s.s("id"), "jyzmc", s.s("name"), "yzmc", s.s("name"), "yzpp", s.s("brand"), "jyzccm", s.s("dqbm"),
				"hjbm", p.s("hjbm"), "bz", p.s("bz"), "yhmc", u.s("yhm"), "clxhpl", car.s("name") + " " + car.s("pail"));
		String pic = store(p, "xp");
		if (!pic.isEmpty()) r.put("pic", pic);
		recompute(uid, car.s("code"));
		if (!oldCar.isEmpty() && !oldCar.equals(car.s("code"))) recompute(uid, oldCar);
		boolean won = !pic.isEmpty() && r.d("hjje") == 0;
		if (won) {
			r.put("hjje", Math.max(0.01, round(zje * RECEIPT_RATE, 2)));
			income(uid, r.d("hjje"), "加油返现", s.s("name") + " 加油" + number(zje) + "元", r.s("jlid"));
		}
		J out = new J(r);
		out.with("sfhj", won ? "1" : "0", "hjts", !won && r.s("pic").isEmpty() ? RECEIPT_HINT : "");
		return ok(List.of(out));
	}

	/** 按加油时间重算一辆车每条记录的上次里程、行驶里程和油耗 */
	void recompute(String uid, String code) {
		List<J> list = carRecords(uid, code);
		list.sort(Comparator.comparing((J r) -> r.s("jyrq")).thenComparingDouble(r -> r.d("lcds")));
		J prev = null;
		for (J r : list) {
			double xslc = prev == null ? 0 : r.d("lcds") - prev.d("lcds");
			r.with("sclcds", prev == null ? r.d("lcds") : prev.d("lcds"), "xslc", round(xslc, 1), "yh", xslc > 0 ? round(r.d("jyl") * 100 / xslc, 2) : 0.0);
			prev = r;
		}
	}

	Object deleteRecords(J p) {
		J u = user(p);
		Set<String> ids = new HashSet<>(Arrays.asList(p.s("ids").split(",")));
		List<J> gone = where(records, r -> r.s("uid").equals(u.s("uid")) && ids.contains(r.s("jlid")));
		check(!gone.isEmpty(), "加油记录不存在!");
		records.removeAll(gone);
		gone.stream().map(r -> r.s("clxh")).distinct().forEach(code -> recompute(u.s("uid"), code));
		return ok(List.of());
	}

	Object recordList(J p) {
		J u = user(p);
		return ok(List.of(new J().with("yhList", mine(records, u), "cxList", mine(vehicles, u))));
	}

	/**
	 * 油耗排行: wdph 我加过油的加油站, zbph 附近同车型车辆加过油的加油站; 按月费用
	 * (平均油耗 * 平均单价 * 上个月行驶里程 / 100) 从低到高。vs: 我最常去的加油站 对 附近最省钱的加油站。
	 */
	Object rank(J p) {
		String uid = p.s("uid");
		J car = vehicle(uid, p.s("clxh"));
		double km = car == null ? 0 : monthlyKm(uid, car.s("code"));
		List<J> mineRank = car == null ? List.of() : ranked(r -> r.s("uid").equals(uid) && r.s("clxh").equals(car.s("code")), null, uid, km);
		String model = modelKey(car);
		List<J> nearRank = model.isEmpty() ? List.of() : ranked(r -> model.equals(modelKey(vehicle(r.s("uid"), r.s("clxh")))), point(p), uid, km);
		String often = car == null ? "" : carRecords(uid, car.s("code")).stream()
				.collect(Collectors.groupingBy(r -> r.s("jyzid"), Collectors.counting())).entrySet().stream()
				.max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
		J mostUsed = find(mineRank, "id", often), best = nearRank.isEmpty() ? null : nearRank.get(0);
		List<J> vs = List.of(
				new J().with("name", mostUsed == null ? "我常去的加油站(暂无数据)" : mostUsed.s("name"), "pjyhje", mostUsed == null ? 0.0 : mostUsed.d("pjyhje")),
				new J().with("name", best == null ? "附近最省钱的加油站(暂无数据)" : best.s("name"), "pjyhje", best == null ? 0.0 : best.d("pjyhje")));
		return ok(List.of(new J().with("wdph", "1".equals(p.s("wdph")) ? mineRank : List.of(),
				"zbph", "1".equals(p.s("zbph")) ? nearRank : List.of(), "vs", vs)));
	}

	List<J> ranked(Predicate<J> which, double[] near, String uid, double km) {
		Map<String, List<J>> byStation = records.stream().filter(r -> r.d("yh") > 0).filter(which)
				.collect(Collectors.groupingBy(r -> r.s("jyzid"), LinkedHashMap::new, Collectors.toList()));
		List<J> rows = new ArrayList<>();
		byStation.forEach((id, list) -> {
			J s = find(stations, "id", id);
			if (s == null || near != null && distance(near, s) > NEARBY_METRES) return;
			double pjyh = list.stream().mapToDouble(r -> r.d("yh")).average().orElse(0), dj = list.stream().mapToDouble(r -> r.d("dj")).average().orElse(0);
			J row = station(s, uid, near);
			row.with("pjyh", round(pjyh, 2), "pjyhje", round(pjyh * dj * km / 100, 2));
			rows.add(row);
		});
		rows.sort(Comparator.comparingDouble((J r) -> r.d("pjyhje")).thenComparingDouble(r -> r.d("pjyh")));
		return rows;
	}

	/** 最近一次加油前30天内的行驶里程 */
	double monthlyKm(String uid, String code) {
		List<J> list = carRecords(uid, code);
		String latest = list.stream().map(r -> r.s("jyrq")).max(String::compareTo).orElse("");
		if (latest.isEmpty()) return 0;
		String from = LocalDateTime.parse(latest, TIME).minusDays(30).format(TIME);
		return list.stream().filter(r -> r.s("jyrq").compareTo(from) > 0).mapToDouble(r -> r.d("xslc")).sum();
	}

	static String modelKey(J car) {
		if (car == null) return "";
		return car.s("cxapiid").isEmpty() ? "name:" + car.s("name") : "id:" + car.s("cxapiid");
	}

	// ---------------------------------------------------------------- wallet, referrals, feedback

	double balance(String uid) {
		double in = incomes.stream().filter(i -> i.s("uid").equals(uid)).mapToDouble(i -> i.d("je")).sum();
		double out = withdrawals.stream().filter(w -> w.s("uid").equals(uid)).mapToDouble(w -> w.d("je")).sum();
		return round(in - out, 2);
	}

	void income(String uid, double je, String lx, String sm, String jlid) {
		incomes.add(new J().with("id", id(), "uid", uid, "je", round(je, 2), "lx", lx, "sm", sm, "jlid", jlid, "sj", now()));
	}

	Object wallet(J p) {
		J u = user(p);
		return ok(List.of(new J().with("syxj", balance(u.s("uid")), "txzh", account(u))));
	}

	J account(J u) {
		return u.get("txzh") instanceof J t ? t : new J();
	}

	J saveAccount(J p, J u) {
		J bank = dictItem("BLANKCODE", p.s("blankcode"));
		check(bank != null, "请选择银行!");
		check(!p.s("blankno").trim().isEmpty(), "请输入银行帐号!");
		check(!p.s("xm").trim().isEmpty(), "请输入开户姓名!");
		J t = new J().with("xm", p.s("xm").trim(), "blankno", p.s("blankno").trim(), "blankcode", bank.s("code"), "blankname", bank.s("codename"));
		u.put("txzh", t);
		return t;
	}

	/** 提现: 金额大于0且不超过余额, 同时保存提现帐户 */
	Object withdraw(J p) {
		J u = user(p);
		double je = round(p.d("je"), 2);
		check(je > 0, "请输入正确的提现金额!");
		check(je <= balance(u.s("uid")), "提现金额不能超过余额!");
		J t = saveAccount(p, u);
		J w = new J().with("id", id(), "uid", u.s("uid"), "je", je, "zt", "0", "ztmc", "处理中", "sqsj", now());
		w.putAll(t);
		withdrawals.add(w);
		return ok(List.of(w));
	}

	/** 推荐好友: 记下推荐, other 为推荐短信的内容 */
	Object refer(J p) {
		J u = user(p);
		String sjhm = phone(p.s("sjhm"));
		check(find(users, "sjhm", sjhm) == null, "该用户已注册!");
		J r = referral(u.s("uid"), sjhm);
		if (r == null) referrals.add(r = new J().with("id", id(), "uid", u.s("uid"), "sjhm", sjhm, "zt", "0", "ztmc", "已推荐"));
		r.with("xm", p.s("xm"), "tjsj", now());
		String text = (p.s("xm").isEmpty() ? "" : p.s("xm") + ",") + "我在用手机查附近加油站的油价、记油耗,推荐你也试试!注册时填写推荐码"
				+ u.s("sjhm") + "。下载地址: http://www.fuelapp.example/download";
		return ok(List.of(r)).with("other", text);
	}

	Object saveFeedback(J p) {
		check(!p.s("nr").trim().isEmpty(), "请输入您要反馈内容!");
		J f = new J().with("id", id(), "nr", p.s("nr"), "jylx", p.s("jylx"), "uid", p.s("uid"), "yhm", p.s("yhm"), "pic", store(p, "yj"), "sj", now());
		return ok(List.of(f));
	}

	// ---------------------------------------------------------------- helpers

	J user(J p) {
		J u = p.s("uid").isEmpty() ? null : find(users, "uid", p.s("uid"));
		check(u != null, NO_LOGIN);
		return u;
	}

	/** 请求的用户; 未带 uid 时取登录时与该设备 (tempid) 绑定的用户 */
	String viewer(J p) {
		return p.s("uid").isEmpty() ? devices.getOrDefault(p.s("tempid"), new J()).s("uid") : p.s("uid");
	}

	J device(J p) {
		String tempid = p.s("tempid");
		return tempid.isEmpty() ? new J() : devices.computeIfAbsent(tempid, k -> new J().with("tempid", k));
	}

	J dictItem(String type, String code) {
		for (J d : dict) if (d.s("visiontype").equals(type) && d.s("code").equals(code)) return d;
		return null;
	}

	void sms(String sjhm, String type, String text) {
		outbox.add(new J().with("sjhm", sjhm, "yzmtype", type, "text", text, "time", now()));
	}

	/** 手机号: 去掉空格、横线和 +86 后须为11位 */
	static String phone(String raw) {
		String digits = raw.replaceAll("[^0-9]", "");
		if (digits.length() == 13 && digits.startsWith("86")) digits = digits.substring(2);
		check(digits.matches("1\\d{10}"), "请输入正确的手机号!");
		return digits;
	}

	/** 保存上传的图片 part "pic", 返回相对路径 (无图片时为 "") */
	String store(J p, String folder) {
		if (!(p.get("pic") instanceof byte[] img)) return "";
		String path = "upload/" + folder + "/" + id() + "." + extension(img);
		images.put(path, img);
		return path;
	}

	byte[] image(String path) throws IOException {
		byte[] img = images.get(path);
		return img == null && catalogueImages.contains(path) ? placeholder(path) : img;
	}

	/** 车型库图片和默认头像: 一块纯色 PNG */
	byte[] placeholder(String key) throws IOException {
		byte[] img = images.get("placeholder/" + key);
		if (img != null) return img;
		BufferedImage bi = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(new Color(0x303030 | (key.hashCode() & 0xC0C0C0)));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", out);
		images.put("placeholder/" + key, img = out.toByteArray());
		return img;
	}

	static String extension(byte[] img) {
		if (img.length > 3 && img[0] == (byte) 0x89 && img[1] == 'P') return "png";
		if (img.length > 2 && img[0] == (byte) 0xFF && img[1] == (byte) 0xD8) return "jpg";
		if (img.length > 3 && img[0] == 'G' && img[1] == 'I' && img[2] == 'F') return "gif";
		if (img.length > 11 && img[8] == 'W' && img[9] == 'E' && img[10] == 'B') return "webp";
		return "bin";
	}

	/** 请求中的位置 {经度 x, 纬度 y} */
	static double[] point(J p) {
		return new double[] {p.d("x"), p.d("y")};
	}

	static double distance(double[] at, J station) {
		return distance(at, station.d("baidux"), station.d("baiduy"));
	}

	/** 大圆距离(米) */
	static double distance(double[] at, double lng, double lat) {
		double dLat = Math.toRadians(lat - at[1]), dLng = Math.toRadians(lng - at[0]);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[1])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** 请求中的时间 (yyyy-MM-dd HH:mm[:ss]) 统一为 yyyy-MM-dd HH:mm:ss */
	static String time(String text) {
		String t = text.trim();
		if (t.matches("\\d{4}-\\d{2}-\\d{2}")) t += " 00:00";
		if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) t += ":00";
		try {
			return LocalDateTime.parse(t, TIME).format(TIME);
		} catch (Exception e) {
			throw new Fail("请选择正确的加油时间!");
		}
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	String id() {
		return String.valueOf(++seq);
	}

	static double round(double v, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(v * f) / f;
	}

	static String number(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	static List<J> where(List<J> list, Predicate<J> test) {
		return list.stream().filter(test).collect(Collectors.toList());
	}

	static List<J> mine(List<J> list, J user) {
		return where(list, j -> j.s("uid").equals(user.s("uid")));
	}

	static List<J> newest(List<J> list) {
		List<J> copy = new ArrayList<>(list);
		Collections.reverse(copy);
		return copy;
	}

	static J find(List<J> list, String key, String value) {
		for (J j : list) if (j.s(key).equals(value)) return j;
		return null;
	}

	static J ok(List<?> rows) {
		return new J().with("success", true, "msg", "", "rows", rows);
	}

	static J fail(String msg) {
		return new J().with("success", false, "msg", msg, "rows", List.of());
	}

	/** 分页: pageIndex 从1开始, total 为全部条数 */
	static J page(List<J> all, J p) {
		int size = p.d("pageSize") >= 1 ? (int) p.d("pageSize") : 10, index = p.d("pageIndex") >= 1 ? (int) p.d("pageIndex") : 1;
		int from = (int) Math.min(all.size(), (long) (index - 1) * size), to = Math.min(all.size(), from + size);
		return ok(new ArrayList<>(all.subList(from, to))).with("total", all.size());
	}

	static void check(boolean ok, String msg) {
		if (!ok) throw new Fail(msg);
	}

	/** 业务错误, 应答为 success:false */
	static final class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg, null, false, false);
		}
	}

	// ---------------------------------------------------------------- JSON

	/** JSON 对象 */
	static final class J extends LinkedHashMap<String, Object> {
		J() {
		}

		J(Map<String, ?> m) {
			super(m);
		}

		J with(Object... kv) {
			for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
			return this;
		}

		String s(String k) {
			Object v = get(k);
			return v == null || v instanceof byte[] ? "" : v instanceof Double d ? number(d) : v.toString();
		}

		double d(String k) {
			Object v = get(k);
			if (v instanceof Number n) return n.doubleValue();
			try {
				double d = Double.parseDouble(s(k).trim());
				return Double.isFinite(d) ? d : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	static String json(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	static void write(StringBuilder b, Object v) {
		if (v == null) {
			b.append("null");
		} else if (v instanceof Map<?, ?> m) {
			String sep = "{";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				b.append(sep);
				write(b, e.getKey().toString());
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append(m.isEmpty() ? "{}" : "}");
		} else if (v instanceof List<?> l) {
			b.append('[');
			for (int i = 0; i < l.size(); i++) {
				if (i > 0) b.append(',');
				write(b, l.get(i));
			}
			b.append(']');
		} else if (v instanceof Number n) {
			b.append(number(n.doubleValue()));
		} else if (v instanceof Boolean) {
			b.append(v);
		} else {
			b.append('"');
			for (char c : v.toString().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}

	/** 读数据文件用的 JSON 解析 (对象为 J, 数组为 List, 数字为 Double) */
	static final class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			space();
			char c = s.charAt(i);
			if (c == '{') {
				J o = new J();
				i++;
				space();
				if (s.charAt(i) == '}') {
					i++;
					return o;
				}
				do {
					space();
					String key = string();
					space();
					i++;
					o.put(key, value());
					space();
				} while (s.charAt(i++) == ',');
				return o;
			}
			if (c == '[') {
				List<Object> a = new ArrayList<>();
				i++;
				space();
				if (s.charAt(i) == ']') {
					i++;
					return a;
				}
				do {
					a.add(value());
					space();
				} while (s.charAt(i++) == ',');
				return a;
			}
			if (c == '"') return string();
			for (String word : List.of("true", "false", "null")) {
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
			return Double.parseDouble(s.substring(start, i));
		}

		void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		}

		String string() {
			StringBuilder b = new StringBuilder();
			i++;
			for (char c; (c = s.charAt(i++)) != '"'; ) {
				if (c == '\\') {
					c = s.charAt(i++);
					switch (c) {
						case 'n' -> b.append('\n');
						case 't' -> b.append('\t');
						case 'r' -> b.append('\r');
						case 'b' -> b.append('\b');
						case 'f' -> b.append('\f');
						case 'u' -> {
							b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
							i += 4;
						}
						default -> b.append(c);
					}
				} else {
					b.append(c);
				}
			}
			return b.toString();
		}
	}
}
