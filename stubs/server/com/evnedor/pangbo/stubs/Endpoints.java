/* Part of the stand-in server (see StubServer): registers the endpoints of each area. */
package com.evnedor.pangbo.stubs;

final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer server) {
        NewsApi news = new NewsApi(server);
        news.register();
        new UserApi(server, news).register();
        new CommentApi(server).register();
        new BaoliaoApi(server).register();
        new MiscApi(server).register();
    }
}
