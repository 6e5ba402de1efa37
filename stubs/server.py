"""Stand-in for the app's backend, on 127.0.0.1:8765 (H5Url.HOST). It holds the users, games,
accounts, gift-card codes and coupons of data.json in memory and answers every request from that
data and the request's form fields as {code (1 ok), msg, state, data}."""
import json, os, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from threading import Lock
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
USERS = {u['username']: dict(u, coupons=[]) for u in DATA['users']}
TOKENS = {}
LOCK = Lock()


class Refused(Exception):
    pass


def find(items, **fields):
    return next((i for i in items if all(i.get(k) == v for k, v in fields.items())), None)


def game_of(f):
    for g in DATA['games']:
        if (f.get('unid') and find(g['accounts'], unid=f['unid'])) or f.get('cid') == g['cid'] or f.get('scid') == g['scid']:
            return g
    raise Refused('游戏不存在')


def own_account(user, unid):
    for g in DATA['games']:
        a = find(g['accounts'], unid=unid, owner=user['username'])
        if a:
            return g, a
    raise Refused('账号不存在')


def give_code(user, card):
    given = card.setdefault('given', {})
    if user['username'] in given:
        raise Refused('已领取过该礼包')
    code = next((c for c in card['codes'] if c not in given.values()), None)
    if code is None:
        raise Refused('礼包已领完')
    given[user['username']] = code
    return code


def answer(path, f, host):
    user = USERS.get(TOKENS.get(f.get('token')))
    if path == 'app/market_init':
        if f.get('tgid') and not find(DATA['users'], tgid=f['tgid']):
            raise Refused('推广码不存在')
        return DATA['init']
    if path == 'app/init':
        return dict(DATA['settings'], sp_list=dict(DATA['settings']['sp_list'], pic='http://%s/splash.gif' % host))
    if path == 'app/geners':
        return DATA['geners']
    if path == 'user/login':
        u = USERS.get(f.get('account'))
        if not u or u['password'] != f.get('password'):
            raise Refused('账号或密码错误')
        token = uuid.uuid4().hex
        TOKENS[token] = u['username']
        return {'username': u['username'], 'token': token, 'tgid': u['tgid']}
    if path == 'game/info':
        g = game_of(f)
        free = [a for a in g['accounts'] if not a.get('owner')]
        asked = find(g['accounts'], unid=f.get('unid'))
        taken = asked.get('owner') if asked else not free
        return dict(g['info'], gameinfo=dict(g['gameinfo'], cid=g['cid']), flinfo={'cid': g['cid']},
                    unkzinfo={'status': '3' if taken else '1'}, card=[{k: c[k] for k in ('id', 'name', 'time', 'info')} for c in g['cards']])
    if path == 'game/coupons':
        return game_of(f)['coupons']
    if path == 'game/more':
        return [{'cid': g['cid'], 'gamename': g['gameinfo']['gamename']} for g in DATA['games']
                if any(not a.get('owner') for a in g['accounts'])]
    if not user:
        raise Refused('请先登录')
    if path == 'user/center':
        return {'mobile': user['mobile'], 'pingtaibi': user['pingtaibi'], 'integral': str(user['integral']),
                'couponcount': str(len(user['coupons']))}
    if path == 'user/accounts':
        mine = [{'id': a['unid'], 'username': a['username'], 'gamename': g['gameinfo']['gamename']}
                for g in DATA['games'] for a in g['accounts'] if a.get('owner') == user['username']]
        return mine, 'ok' if mine else 'ok1'
    if path == 'game/usernumget':
        g = game_of(f)
        free = [a for a in g['accounts'] if not a.get('owner')]
        a = find(free, unid=f.get('unid')) or (free[0] if free else None)
        if not a:
            raise Refused('账号已领完', 'ok1')
        cost = 0 if g['info']['free'] == 1 else int(g['info']['need_integral'])
        if user['integral'] < cost:
            raise Refused('积分不足', 'err1')
        user['integral'] -= cost
        a['owner'] = user['username']
        return {'username': a['username'], 'password': a['password'], 'unid': a['unid']}
    if path == 'game/card':
        card = find(game_of(f)['cards'], id=f.get('cardid'))
        if not card:
            raise Refused('礼包不存在')
        return {'card': give_code(user, card)}
    if path == 'game/cards_all':
        own_account(user, f.get('uid'))
        got = []
        for card in game_of(f)['cards']:
            try:
                got.append(give_code(user, card))
            except Refused:
                pass
        if not got:
            raise Refused('没有可领取的礼包')
        return got
    if path == 'game/coupon_get':
        g, a = own_account(user, f.get('uid'))
        coupon = next((c for g in DATA['games'] for c in g['coupons'] if c['id'] == f.get('id')), None)
        if not coupon:
            raise Refused('优惠券不存在')
        if find(user['coupons'], id=coupon['id'], unid=a['unid']):
            raise Refused('该账号已领取过此优惠券')
        user['coupons'].append(dict(coupon, unid=a['unid']))
        return None
    if path == 'game/coupon_draw':
        g, a = own_account(user, f.get('unid'))
        if g['info']['type'] != 3 or a.get('drawn'):
            raise Refused('该账号不能抽取优惠券')
        a['drawn'] = True
        drawn = [dict(c, unid=a['unid']) for c in g['coupons']]
        user['coupons'] += drawn
        return drawn
    raise Refused('未知请求')


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        fields = parse_qs(self.rfile.read(int(self.headers['Content-Length'] or 0)).decode())
        f = {k: v[0] for k, v in fields.items()}
        with LOCK:
            try:
                data = answer(self.path.strip('/'), f, self.headers['Host'])
                data, msg = data if isinstance(data, tuple) else (data, 'ok')
                body = {'code': 1, 'msg': msg, 'state': '', 'data': data}
            except Refused as e:
                body = {'code': 0, 'msg': e.args[0], 'state': (e.args + ('',))[1], 'data': None}
        self.send(json.dumps(body, ensure_ascii=False).encode(), 'application/json; charset=utf-8')

    def do_GET(self):
        if self.path == '/splash.gif':
            self.send(open(os.path.join(HERE, 'splash.gif'), 'rb').read(), 'image/gif')
        else:
            self.send(('<html><body><h1>%s</h1></body></html>' % self.path).encode(), 'text/html; charset=utf-8')

    def log_message(self, *args):
        pass

    def send(self, body, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('127.0.0.1', 8765), Handler).serve_forever()
