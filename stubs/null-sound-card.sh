#!/usr/bin/env bash
# Stand-in for a sound card: starts PulseAudio with a null sink, from Debian's packages.
# While it runs, ALSA's default device goes to PulseAudio, so Java Sound gets a "default" line
# that plays in real time and BasicPlayer can open tracks on a machine without sound hardware.
set -e
if ! dpkg -s pulseaudio libasound2-plugins >/dev/null 2>&1; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq pulseaudio libasound2-plugins >/dev/null
fi
pulseaudio --check 2>/dev/null ||
    pulseaudio -n --daemonize=yes --exit-idle-time=-1 --load=module-null-sink --load=module-native-protocol-unix
