// The headline pages: headlines come from the app's server as a script calling headlines(list).
var SERVER = 'http://www.lmnapps.com/drudge/';
var items = [], seen = [], tab = 0;
var prefs = { images: true, tabs: false, mode: 'hybrid', flags: false };

function setPreferences(noImages, noTabs, mode, day, flags) {
	prefs = { images: !noImages, tabs: !noTabs, mode: mode, flags: flags };
	document.body.classList.toggle('night', !day);
	render();
}

function setTablet() {
	document.body.classList.add('tablet');
}

function refreshHeadlines() {
	var script = document.createElement('script');
	script.src = SERVER + 'headlines.js?' + Date.now();
	document.body.appendChild(script);
}

function headlines(list) {
	items = list;
	seen = JSON.parse(localStorage.seen || '[]');
	localStorage.seen = JSON.stringify(list.map(function (h) { return h.link; }));
	render();
}

function render() {
	var sections = [], html = '';
	items.forEach(function (h) {
		if (sections.indexOf(h.section) < 0) sections.push(h.section);
	});
	sections.forEach(function (section, i) {
		if (prefs.tabs) html += '<button onclick="tab=' + i + ';render()"' + (i == tab ? ' class=on>' : '>') + section + '</button>';
	});
	sections.forEach(function (section, i) {
		if (prefs.tabs && i != tab) return;
		// summary: every headline with image and summary (ps.html); list: titles only; else the first section
		var full = prefs.mode == 'summary' || (prefs.mode != 'list' && i == 0);
		html += '<h2>' + section + '</h2>';
		items.forEach(function (h) {
			if (h.section != section) return;
			html += '<p><a href="' + h.link + '">' + h.title + '</a>'
				+ (prefs.flags && seen.indexOf(h.link) < 0 ? ' <b>NEW</b>' : '')
				+ (full && prefs.images && h.image ? '<img src="' + h.image + '">' : '')
				+ (full ? '<span>' + h.summary + '</span>' : '') + '</p>';
		});
	});
	document.getElementById('headlines').innerHTML = html;
}

refreshHeadlines();
