#!/bin/sh
# Starts the chat module's XMPP server (Debian's ejabberd, ejabberd.yml here) on localhost unless it runs, then
# (re)creates the seeded users the add-friend job needs, with empty rosters: XMPP name = the app user's aniuUid
# (stubs/server/data/people.json), password = xmpp.password's default, vCard full name = nickname (found by search).
set -e
cd "$(dirname "$0")"
if ! cmp -s ejabberd.yml /tmp/xmpp-ejabberd.yml || ! ejabberdctl status >/dev/null 2>&1; then
  # not ours (e.g. the package's own service) or an older config: stop it first
  if ejabberdctl status >/dev/null 2>&1; then ejabberdctl stop >/dev/null; ejabberdctl stopped; fi
  install -m 644 ejabberd.yml /tmp/xmpp-ejabberd.yml   # readable by the ejabberd user wherever the checkout is
  ejabberdctl --ctl-config /dev/null --config /tmp/xmpp-ejabberd.yml start   # not the packaged config
  ejabberdctl started
fi
for u in u1001:周小禾 u1002:李安然 u1003:王思远 a2001:陈明远 a2002:许青岚 a2003:韩东川; do
  ejabberdctl unregister "${u%%:*}" localhost >/dev/null 2>&1 || true
  ejabberdctl register "${u%%:*}" localhost aniu >/dev/null
  ejabberdctl set_vcard "${u%%:*}" localhost FN "${u#*:}"
done
