#!/usr/bin/env python3
"""Prints how many of the first commit's .kt files the build compiles and how many
excluded-sources.txt leaves out (patterns as Ant reads them: ** any folders, * within a name)."""
import re
import subprocess

def pattern(line):
    out = ''
    i = 0
    while i < len(line):
        if line.startswith('**/', i):
            out += '(?:.*/)?'; i += 3
        elif line.startswith('**', i):
            out += '.*'; i += 2
        elif line[i] == '*':
            out += '[^/]*'; i += 1
        else:
            out += re.escape(line[i]); i += 1
    return re.compile(out + '$')

first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True, check=True).stdout.split()[-1]
files = [f for f in subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True, text=True, check=True).stdout.split('\n')
         if f.endswith('.kt')]
present = set(subprocess.run(['git', 'ls-files', '*.kt'], capture_output=True, text=True, check=True).stdout.split('\n'))
rules = [pattern(l.strip()) for l in open('excluded-sources.txt') if l.strip() and not l.startswith('#')]
renamed = dict(l.split('\t')[1:3] for l in subprocess.run(['git', 'diff', '-M', '--diff-filter=R', '--name-status', first, 'HEAD'], capture_output=True, text=True, check=True).stdout.split('\n') if l.startswith('R'))
files = [renamed.get(f, f) for f in files]
# a file moved out of its numbered folder stands where its package puts it, under src/main
files = [f if f in present else re.sub(r'^\d+_[a-z]+/src/main/', 'src/main/', f) for f in files]
kept = [f for f in files if f in present]
out = [f for f in kept if any(r.match(f) for r in rules)]
print(f'First-commit .kt files: {len(files)}; compiled: {len(kept) - len(out)}; left out (excluded-sources.txt): {len(out)}; '
      f'merged into another file and deleted: {len(files) - len(kept)}')
