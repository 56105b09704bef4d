// Bridge between the pages and the app. The app injects it on each page load and serves it in
// place of the pages' mobileapp.js: pages call OAO.mobile.*, which forwards to window.Android;
// the app calls OAO.mobile._usecaseMode() and _burgerClicked(), which the page hears as events.
(function (w) {
    var OAO = w.OAO = w.OAO || {};
    if (OAO.mobile) return;
    function fire(name) { w.document.dispatchEvent(new Event(name)); }
    OAO.mobile = {
        usecaseMode: false,
        finishedAction: function (action) { w.Android.finishedAction(String(action)); },
        abortedAction: function () { w.Android.abortedAction(); },
        requestLogin: function (url) { w.Android.requestLogin(String(url)); },
        activateBurger: function (visible) { w.Android.activateBurger(!!visible); },
        _usecaseMode: function () { this.usecaseMode = true; fire('oao:usecasemode'); },
        _burgerClicked: function () { fire('oao:burgerclicked'); }
    };
})(window);
