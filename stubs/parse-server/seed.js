// Seeds the Parse Server of config.json, unless its seed and files are there: Musica names, Events
// (two on one day and with one music, one without photo) and one AD banner, with the images of seed/.
const fs = require('fs');
const path = require('path');
const config = require('./config.json');

const headers = { 'X-Parse-Application-Id': config.appId, 'X-Parse-Master-Key': config.masterKey };

async function call(method, route, body, type = 'application/json') {
    const res = await fetch(config.serverURL + route, {
        method, headers: { ...headers, 'Content-Type': type },
        body: type === 'application/json' && body ? JSON.stringify(body) : body
    });
    if (!res.ok) throw new Error(method + ' ' + route + ': ' + res.status + ' ' + await res.text());
    return res.json();
}

async function file(name) {
    const saved = await call('POST', '/files/' + name, fs.readFileSync(path.join(__dirname, 'seed', name)), 'image/png');
    return { __type: 'File', name: saved.name };
}

async function main() {
    const ad = (await call('GET', '/classes/AD?limit=1')).results[0];
    if (ad && (await fetch(ad.imageFile.url)).ok) return console.log('seed: already there');
    // rows whose files are not on this disk (such as a database kept from another clone) go
    for (const name of ['Musica', 'Events', 'AD']) await call('DELETE', '/purge/' + name);
    for (const nome of ['Jazz', 'Techno', 'House']) await call('POST', '/classes/Musica', { Nome: nome });
    const events = [
        { Nome: 'Concerto jazz al Valentino', date: '20/12/26', ora: '21:00', Musica: 'Jazz', Priorita: 1,
          prezzo: '10 euro', descrizione: 'Quartetto dal vivo in riva al Po', Telefono: '011 1234567',
          indirizzoString: 'Parco del Valentino, Torino', indirizzoMap: '45.0548,7.6856', photo: await file('concerto.png') },
        { Nome: 'Serata jazz ai Murazzi', date: '20/12/26', ora: '22:30', Musica: 'Jazz', Priorita: 2,
          prezzo: 'Ingresso libero', descrizione: 'Jam session aperta', Telefono: '011 7654321',
          indirizzoString: 'Murazzi del Po, Torino', indirizzoMap: '45.0650,7.6960', photo: await file('serata.png') },
        { Nome: 'Notte techno', date: '31/12/26', ora: '23:59', Musica: 'Techno', Priorita: 3,
          prezzo: '20 euro', descrizione: 'Capodanno in pista', Telefono: '011 5550000',
          indirizzoString: 'Lingotto, Torino', indirizzoMap: '45.0310,7.6660' }
    ];
    for (const event of events) await call('POST', '/classes/Events', { ...event, Visualizzazioni: 0 });
    await call('POST', '/classes/AD', { imageFile: await file('pubblicita.png') });
    console.log('seed: done');
}

main().catch(e => { console.error(e); process.exit(1); });
